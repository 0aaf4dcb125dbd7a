/*
 * Supplies the app's AppDataBase to Dagger by taking a Context from its provider and passing it to
 * RepositoryModule.provideAppDatabase. A null result from the module method is rejected with an
 * exception.
 */
package com.miratec.database;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class RepositoryModule_ProvideAppDatabaseFactory implements Factory<AppDataBase> {
  private final Provider<Context> contextProvider;

  public RepositoryModule_ProvideAppDatabaseFactory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public AppDataBase get() {
    // Each get() fetches the context again and calls the module method again; this class keeps no
    // database instance of its own.
    return provideAppDatabase(contextProvider.get());
  }

  public static RepositoryModule_ProvideAppDatabaseFactory create(
      Provider<Context> contextProvider) {
    return new RepositoryModule_ProvideAppDatabaseFactory(contextProvider);
  }

  public static AppDataBase provideAppDatabase(Context context) {
    return Preconditions.checkNotNullFromProvides(RepositoryModule.INSTANCE.provideAppDatabase(context));
  }
}
