/*
 * Field-injects a UserRepository into a SoulMatePreResultActivity: the provider is held from
 * construction, resolved in injectMembers, and the value is written to the activity field by the
 * static injectUserRepository.
 */
package com.calrovik.soulmate.ui;

import com.miratec.base.user.UserRepository;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SoulMatePreResultActivity_MembersInjector implements MembersInjector<SoulMatePreResultActivity> {
  private final Provider<UserRepository> userRepositoryProvider;

  public SoulMatePreResultActivity_MembersInjector(
      Provider<UserRepository> userRepositoryProvider) {
    this.userRepositoryProvider = userRepositoryProvider;
  }

  public static MembersInjector<SoulMatePreResultActivity> create(
      Provider<UserRepository> userRepositoryProvider) {
    return new SoulMatePreResultActivity_MembersInjector(userRepositoryProvider);
  }

  @Override
  public void injectMembers(SoulMatePreResultActivity instance) {
    injectUserRepository(instance, userRepositoryProvider.get());
  }

  public static void injectUserRepository(SoulMatePreResultActivity instance,
      UserRepository userRepository) {
    // The activity field must be non-private and non-final for this direct assignment.
    instance.userRepository = userRepository;
  }
}
