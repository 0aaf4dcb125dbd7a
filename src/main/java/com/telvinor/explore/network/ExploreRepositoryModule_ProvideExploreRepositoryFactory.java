/*
 * Dagger factory that supplies an ExploreRepository by calling the module's
 * provideExploreRepository with a Context taken from its provider. create builds the factory, get
 * pulls a fresh Context on every call, and the static provideExploreRepository lets callers use
 * the module method without a factory instance.
 */
package com.telvinor.explore.network;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ExploreRepositoryModule_ProvideExploreRepositoryFactory implements Factory<ExploreRepository> {
  private final ExploreRepositoryModule module;

  private final Provider<Context> contextProvider;

  public ExploreRepositoryModule_ProvideExploreRepositoryFactory(ExploreRepositoryModule module,
      Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public ExploreRepository get() {
    // Nothing is cached here, so each get() calls the module method again.
    return provideExploreRepository(module, contextProvider.get());
  }

  public static ExploreRepositoryModule_ProvideExploreRepositoryFactory create(
      ExploreRepositoryModule module, Provider<Context> contextProvider) {
    return new ExploreRepositoryModule_ProvideExploreRepositoryFactory(module, contextProvider);
  }

  public static ExploreRepository provideExploreRepository(ExploreRepositoryModule module,
      Context context) {
    // Throws if the module method returns null, so a null repository is never handed on.
    return Preconditions.checkNotNullFromProvides(module.provideExploreRepository(context));
  }
}
