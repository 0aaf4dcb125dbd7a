/*
 * Field-injects a UserRepository into a SoulMateResultActivity by resolving the stored provider in
 * injectMembers and passing the result to the static injectUserRepository.
 */
package com.calrovik.soulmate.ui;

import com.miratec.base.user.UserRepository;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SoulMateResultActivity_MembersInjector implements MembersInjector<SoulMateResultActivity> {
  private final Provider<UserRepository> userRepositoryProvider;

  public SoulMateResultActivity_MembersInjector(Provider<UserRepository> userRepositoryProvider) {
    this.userRepositoryProvider = userRepositoryProvider;
  }

  public static MembersInjector<SoulMateResultActivity> create(
      Provider<UserRepository> userRepositoryProvider) {
    return new SoulMateResultActivity_MembersInjector(userRepositoryProvider);
  }

  @Override
  public void injectMembers(SoulMateResultActivity instance) {
    injectUserRepository(instance, userRepositoryProvider.get());
  }

  public static void injectUserRepository(SoulMateResultActivity instance,
      UserRepository userRepository) {
    // Overwrites any value the field already holds, so a second injection replaces the first
    // repository.
    instance.userRepository = userRepository;
  }
}
