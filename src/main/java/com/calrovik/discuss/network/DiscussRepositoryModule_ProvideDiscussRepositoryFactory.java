/*
 * Supplies a DiscussRepository to Dagger by calling the module's provideDiscussRepository with a
 * Context taken from a provider. create() only stores the module and the provider. Each get() call
 * reads the Context again and asks the module for a new result.
 */
package com.calrovik.discuss.network;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DiscussRepositoryModule_ProvideDiscussRepositoryFactory implements Factory<DiscussRepository> {
  private final DiscussRepositoryModule module;

  private final Provider<Context> contextProvider;

  public DiscussRepositoryModule_ProvideDiscussRepositoryFactory(DiscussRepositoryModule module,
      Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public DiscussRepository get() {
    return provideDiscussRepository(module, contextProvider.get());
  }

  public static DiscussRepositoryModule_ProvideDiscussRepositoryFactory create(
      DiscussRepositoryModule module, Provider<Context> contextProvider) {
    return new DiscussRepositoryModule_ProvideDiscussRepositoryFactory(module, contextProvider);
  }

  public static DiscussRepository provideDiscussRepository(DiscussRepositoryModule instance,
      Context context) {
    // checkNotNullFromProvides throws rather than let a null from the module reach callers.
    return Preconditions.checkNotNullFromProvides(instance.provideDiscussRepository(context));
  }
}
