/*
 * Builds a TodayRepository directly through its constructor from a Context and a UserRepository
 * drawn from providers. get pulls both dependencies on each call and passes them to newInstance,
 * so this factory caches nothing. create wraps the providers without calling them.
 */
package com.miratec.calrovik.network;

import android.content.Context;

import com.miratec.base.user.UserRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class TodayRepository_Factory implements Factory<TodayRepository> {
  private final Provider<Context> contextProvider;

  private final Provider<UserRepository> userRepositoryProvider;

  public TodayRepository_Factory(Provider<Context> contextProvider,
      Provider<UserRepository> userRepositoryProvider) {
    this.contextProvider = contextProvider;
    this.userRepositoryProvider = userRepositoryProvider;
  }

  @Override
  public TodayRepository get() {
    // The arguments follow the constructor's order: Context first, then UserRepository.
    return newInstance(contextProvider.get(), userRepositoryProvider.get());
  }

  public static TodayRepository_Factory create(Provider<Context> contextProvider,
      Provider<UserRepository> userRepositoryProvider) {
    return new TodayRepository_Factory(contextProvider, userRepositoryProvider);
  }

  public static TodayRepository newInstance(Context context, UserRepository userRepository) {
    return new TodayRepository(context, userRepository);
  }
}
