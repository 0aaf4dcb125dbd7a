/*
 * Creates a new GameIntroViewModel on every get by fetching a UserRepository from the stored
 * provider and passing it to the constructor through newInstance. create only wraps the provider,
 * so the repository is not requested until get runs.
 */
package com.miratec.calrovik.pairgame;

import com.miratec.base.user.UserRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GameIntroViewModel_Factory implements Factory<GameIntroViewModel> {
  private final Provider<UserRepository> userRepositoryProvider;

  public GameIntroViewModel_Factory(Provider<UserRepository> userRepositoryProvider) {
    this.userRepositoryProvider = userRepositoryProvider;
  }

  @Override
  public GameIntroViewModel get() {
    return newInstance(userRepositoryProvider.get());
  }

  public static GameIntroViewModel_Factory create(
      Provider<UserRepository> userRepositoryProvider) {
    return new GameIntroViewModel_Factory(userRepositoryProvider);
  }

  public static GameIntroViewModel newInstance(UserRepository userRepository) {
    return new GameIntroViewModel(userRepository);
  }
}
