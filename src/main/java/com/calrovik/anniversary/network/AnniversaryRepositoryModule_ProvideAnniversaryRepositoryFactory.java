/*
 * Supplies an AnniversaryRepository to Dagger by calling the module's provideAnniversaryRepository
 * with a Context taken from a provider. create() only stores the module and the provider. Each
 * get() call reads the Context again and asks the module for a repository again.
 */
package com.calrovik.anniversary.network;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AnniversaryRepositoryModule_ProvideAnniversaryRepositoryFactory implements Factory<AnniversaryRepository> {
  private final AnniversaryRepositoryModule module;

  private final Provider<Context> contextProvider;

  public AnniversaryRepositoryModule_ProvideAnniversaryRepositoryFactory(
      AnniversaryRepositoryModule module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public AnniversaryRepository get() {
    return provideAnniversaryRepository(module, contextProvider.get());
  }

  public static AnniversaryRepositoryModule_ProvideAnniversaryRepositoryFactory create(
      AnniversaryRepositoryModule module, Provider<Context> contextProvider) {
    return new AnniversaryRepositoryModule_ProvideAnniversaryRepositoryFactory(module, contextProvider);
  }

  public static AnniversaryRepository provideAnniversaryRepository(AnniversaryRepositoryModule instance,
      Context context) {
    // A null from the module method is not passed on: checkNotNullFromProvides throws instead.
    return Preconditions.checkNotNullFromProvides(instance.provideAnniversaryRepository(context));
  }
}
