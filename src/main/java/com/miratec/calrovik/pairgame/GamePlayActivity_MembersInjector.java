/*
 * Fills the userRepository field of a GamePlayActivity. injectMembers fetches one UserRepository
 * from the provider at injection time and passes it to the static injectUserRepository. create
 * builds the injector without touching the provider.
 */
package com.miratec.calrovik.pairgame;

import com.miratec.base.user.UserRepository;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class GamePlayActivity_MembersInjector implements MembersInjector<GamePlayActivity> {
  private final Provider<UserRepository> userRepositoryProvider;

  public GamePlayActivity_MembersInjector(Provider<UserRepository> userRepositoryProvider) {
    this.userRepositoryProvider = userRepositoryProvider;
  }

  public static MembersInjector<GamePlayActivity> create(
      Provider<UserRepository> userRepositoryProvider) {
    return new GamePlayActivity_MembersInjector(userRepositoryProvider);
  }

  @Override
  public void injectMembers(GamePlayActivity instance) {
    injectUserRepository(instance, userRepositoryProvider.get());
  }

  public static void injectUserRepository(GamePlayActivity instance,
      UserRepository userRepository) {
    // Assigns the field directly with no null check, replacing any earlier value.
    instance.userRepository = userRepository;
  }
}
