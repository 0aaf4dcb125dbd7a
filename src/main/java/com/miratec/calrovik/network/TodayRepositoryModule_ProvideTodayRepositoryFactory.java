/*
 * Supplies a TodayRepository by delegating to the module's provideTodayRepository method. Each get
 * call fetches a Context and a UserRepository from their providers. The static create method only
 * stores the module and the two providers. The static provideTodayRepository makes the actual call
 * and rejects a null result through Dagger's Preconditions.
 */
package com.miratec.calrovik.network;

import android.content.Context;

import com.miratec.base.user.UserRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class TodayRepositoryModule_ProvideTodayRepositoryFactory implements Factory<TodayRepository> {
  private final TodayRepositoryModule module;

  private final Provider<Context> contextProvider;

  private final Provider<UserRepository> userRepositoryProvider;

  public TodayRepositoryModule_ProvideTodayRepositoryFactory(TodayRepositoryModule module,
      Provider<Context> contextProvider, Provider<UserRepository> userRepositoryProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.userRepositoryProvider = userRepositoryProvider;
  }

  @Override
  public TodayRepository get() {
    // Both providers are asked again on every call, so this factory keeps no repository of its
    // own.
    return provideTodayRepository(module, contextProvider.get(), userRepositoryProvider.get());
  }

  public static TodayRepositoryModule_ProvideTodayRepositoryFactory create(
      TodayRepositoryModule module, Provider<Context> contextProvider,
      Provider<UserRepository> userRepositoryProvider) {
    return new TodayRepositoryModule_ProvideTodayRepositoryFactory(module, contextProvider, userRepositoryProvider);
  }

  public static TodayRepository provideTodayRepository(TodayRepositoryModule module,
      Context context, UserRepository userRepository) {
    // A null return from the module method raises a NullPointerException here instead of reaching
    // the caller.
    return Preconditions.checkNotNullFromProvides(module.provideTodayRepository(context, userRepository));
  }
}
