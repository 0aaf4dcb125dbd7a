/*
 * Field-injects a UserRepository into a SoulMatePlayActivity; injectMembers resolves the provider
 * on each call and delegates to the static injectUserRepository, which assigns the activity field.
 */
package com.calrovik.soulmate.ui;

import com.miratec.base.user.UserRepository;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SoulMatePlayActivity_MembersInjector implements MembersInjector<SoulMatePlayActivity> {
  private final Provider<UserRepository> userRepositoryProvider;

  public SoulMatePlayActivity_MembersInjector(Provider<UserRepository> userRepositoryProvider) {
    this.userRepositoryProvider = userRepositoryProvider;
  }

  public static MembersInjector<SoulMatePlayActivity> create(
      Provider<UserRepository> userRepositoryProvider) {
    return new SoulMatePlayActivity_MembersInjector(userRepositoryProvider);
  }

  @Override
  public void injectMembers(SoulMatePlayActivity instance) {
    // Whether repeated injections share one repository depends only on the provider passed in.
    injectUserRepository(instance, userRepositoryProvider.get());
  }

  public static void injectUserRepository(SoulMatePlayActivity instance,
      UserRepository userRepository) {
    instance.userRepository = userRepository;
  }
}
