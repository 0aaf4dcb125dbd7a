/*
 * Fills ExploreFragment's userRepository field. injectMembers takes one UserRepository from the
 * provider and passes it to the static injectUserRepository, which writes the field directly.
 */
package com.telvinor.explore.ui;

import com.miratec.base.user.UserRepository;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ExploreFragment_MembersInjector implements MembersInjector<ExploreFragment> {
  private final Provider<UserRepository> userRepositoryProvider;

  public ExploreFragment_MembersInjector(Provider<UserRepository> userRepositoryProvider) {
    this.userRepositoryProvider = userRepositoryProvider;
  }

  public static MembersInjector<ExploreFragment> create(
      Provider<UserRepository> userRepositoryProvider) {
    return new ExploreFragment_MembersInjector(userRepositoryProvider);
  }

  @Override
  public void injectMembers(ExploreFragment instance) {
    injectUserRepository(instance, userRepositoryProvider.get());
  }

  public static void injectUserRepository(ExploreFragment instance,
      UserRepository userRepository) {
    // Assigns the field directly, so it must stay visible to this package, and no null check is
    // done.
    instance.userRepository = userRepository;
  }
}
