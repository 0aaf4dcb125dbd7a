/*
 * Creates a new GameViewModel on every get by asking the stored provider for a UserRepository and
 * passing it to the constructor through newInstance. create only stores the provider and calls
 * nothing.
 */
package com.miratec.calrovik.pairgame;

import com.miratec.base.user.UserRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GameViewModel_Factory implements Factory<GameViewModel> {
  private final Provider<UserRepository> userRepositoryProvider;

  public GameViewModel_Factory(Provider<UserRepository> userRepositoryProvider) {
    this.userRepositoryProvider = userRepositoryProvider;
  }

  @Override
  public GameViewModel get() {
    return newInstance(userRepositoryProvider.get());
  }

  public static GameViewModel_Factory create(Provider<UserRepository> userRepositoryProvider) {
    return new GameViewModel_Factory(userRepositoryProvider);
  }

  public static GameViewModel newInstance(UserRepository userRepository) {
    return new GameViewModel(userRepository);
  }
}
