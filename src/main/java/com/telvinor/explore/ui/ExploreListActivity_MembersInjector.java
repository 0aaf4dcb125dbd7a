/*
 * Fills ExploreListActivity's userRepository field. injectMembers takes one UserRepository from
 * the provider and hands it to the static injectUserRepository, which writes the field directly.
 */
package com.telvinor.explore.ui;

import com.miratec.base.user.UserRepository;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ExploreListActivity_MembersInjector implements MembersInjector<ExploreListActivity> {
  private final Provider<UserRepository> userRepositoryProvider;

  public ExploreListActivity_MembersInjector(Provider<UserRepository> userRepositoryProvider) {
    this.userRepositoryProvider = userRepositoryProvider;
  }

  public static MembersInjector<ExploreListActivity> create(
      Provider<UserRepository> userRepositoryProvider) {
    return new ExploreListActivity_MembersInjector(userRepositoryProvider);
  }

  @Override
  public void injectMembers(ExploreListActivity instance) {
    injectUserRepository(instance, userRepositoryProvider.get());
  }

  public static void injectUserRepository(ExploreListActivity instance,
      UserRepository userRepository) {
    // Direct field write, so the field must stay visible to this package, and a null from the
    // provider is stored unchecked.
    instance.userRepository = userRepository;
  }
}
