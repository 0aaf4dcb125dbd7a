/*
 * Supplies a UserRepository to Dagger. Each get() asks the Context provider for a context and
 * passes it to UserRepositoryModule's provideUserRepository. A null result throws
 * NullPointerException, and no instance is kept between calls.
 */
package com.miratec.user.di;

import android.content.Context;

import com.miratec.base.user.UserRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class UserRepositoryModule_ProvideUserRepositoryFactory implements Factory<UserRepository> {
  private final Provider<Context> contextProvider;

  public UserRepositoryModule_ProvideUserRepositoryFactory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public UserRepository get() {
    return provideUserRepository(contextProvider.get());
  }

  public static UserRepositoryModule_ProvideUserRepositoryFactory create(
      Provider<Context> contextProvider) {
    return new UserRepositoryModule_ProvideUserRepositoryFactory(contextProvider);
  }

  public static UserRepository provideUserRepository(Context context) {
    return Preconditions.checkNotNullFromProvides(UserRepositoryModule.INSTANCE.provideUserRepository(context));
  }
}
