/*
 * Exposes the TodayCardDao obtained from RepositoryModule.INSTANCE as a Dagger factory, taking the
 * database from its provider on each get. provideTodayCardDao passes the result through
 * checkNotNullFromProvides, so a null DAO from the module raises an exception here rather than in
 * the classes that receive it.
 */
package com.miratec.database;

import com.miratec.database.dao.TodayCardDao;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class RepositoryModule_ProvideTodayCardDaoFactory implements Factory<TodayCardDao> {
  private final Provider<AppDataBase> appDataBaseProvider;

  public RepositoryModule_ProvideTodayCardDaoFactory(Provider<AppDataBase> appDataBaseProvider) {
    this.appDataBaseProvider = appDataBaseProvider;
  }

  @Override
  public TodayCardDao get() {
    return provideTodayCardDao(appDataBaseProvider.get());
  }

  public static RepositoryModule_ProvideTodayCardDaoFactory create(
      Provider<AppDataBase> appDataBaseProvider) {
    return new RepositoryModule_ProvideTodayCardDaoFactory(appDataBaseProvider);
  }

  public static TodayCardDao provideTodayCardDao(AppDataBase appDataBase) {
    return Preconditions.checkNotNullFromProvides(RepositoryModule.INSTANCE.provideTodayCardDao(appDataBase));
  }
}
