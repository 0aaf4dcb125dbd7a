/*
 * Fills the userRepository field of a SetAnniversaryActivity. injectMembers takes one
 * UserRepository from the provider and hands it to the static injectUserRepository, which assigns
 * it to the field.
 */
package com.calrovik.anniversary.ui;

import com.miratec.base.user.UserRepository;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SetAnniversaryActivity_MembersInjector implements MembersInjector<SetAnniversaryActivity> {
  private final Provider<UserRepository> userRepositoryProvider;

  public SetAnniversaryActivity_MembersInjector(Provider<UserRepository> userRepositoryProvider) {
    this.userRepositoryProvider = userRepositoryProvider;
  }

  public static MembersInjector<SetAnniversaryActivity> create(
      Provider<UserRepository> userRepositoryProvider) {
    return new SetAnniversaryActivity_MembersInjector(userRepositoryProvider);
  }

  @Override
  public void injectMembers(SetAnniversaryActivity instance) {
    injectUserRepository(instance, userRepositoryProvider.get());
  }

  public static void injectUserRepository(SetAnniversaryActivity instance,
      UserRepository userRepository) {
    instance.userRepository = userRepository;
  }
}
