/*
 * Supplies a UserBindingRepository to Dagger. get() asks the UserRepository provider for a
 * repository and hands it to UserRepositoryModule's provideUserBindingRepository. If that module
 * method returns null, NullPointerException is thrown instead of null being injected. Nothing is
 * cached here, so every get() calls both the provider and the module again.
 */
package com.miratec.user.di;

import com.miratec.base.user.UserBindingRepository;
import com.miratec.base.user.UserRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class UserRepositoryModule_ProvideUserBindingRepositoryFactory implements Factory<UserBindingRepository> {
  private final Provider<UserRepository> userRepositoryProvider;

  public UserRepositoryModule_ProvideUserBindingRepositoryFactory(
      Provider<UserRepository> userRepositoryProvider) {
    this.userRepositoryProvider = userRepositoryProvider;
  }

  @Override
  public UserBindingRepository get() {
    return provideUserBindingRepository(userRepositoryProvider.get());
  }

  public static UserRepositoryModule_ProvideUserBindingRepositoryFactory create(
      Provider<UserRepository> userRepositoryProvider) {
    return new UserRepositoryModule_ProvideUserBindingRepositoryFactory(userRepositoryProvider);
  }

  public static UserBindingRepository provideUserBindingRepository(UserRepository userRepository) {
    // The static form serves callers that already hold a UserRepository and have no Provider.
    return Preconditions.checkNotNullFromProvides(UserRepositoryModule.INSTANCE.provideUserBindingRepository(userRepository));
  }
}
