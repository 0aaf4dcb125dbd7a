/*
 * Lets Dagger build AppRepository through AppModule. get() reads a context from its provider and
 * passes it, with the module, to the module's method. A null result throws, and each call builds a
 * new AppRepository.
 */
package com.miratec.common.dialog.api;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppModule_ProvideAppRepositoryFactory implements Factory<AppRepository> {
  private final AppModule module;

  private final Provider<Context> contextProvider;

  public AppModule_ProvideAppRepositoryFactory(AppModule module,
      Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public AppRepository get() {
    return provideAppRepository(module, contextProvider.get());
  }

  public static AppModule_ProvideAppRepositoryFactory create(AppModule module,
      Provider<Context> contextProvider) {
    return new AppModule_ProvideAppRepositoryFactory(module, contextProvider);
  }

  public static AppRepository provideAppRepository(AppModule instance, Context context) {
    return Preconditions.checkNotNullFromProvides(instance.provideAppRepository(context));
  }
}
