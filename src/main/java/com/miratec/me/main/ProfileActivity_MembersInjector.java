/*
 * Fills the userRepository and userBindingRepository fields of an existing ProfileActivity from
 * two providers. injectMembers queries each provider once per call and hands the value to a static
 * setter. The setters can also be called on their own with ready values. Because the fields are
 * assigned directly, they must stay visible to this package and must not be final.
 */
package com.miratec.me.main;

import com.miratec.base.user.UserBindingRepository;
import com.miratec.base.user.UserRepository;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ProfileActivity_MembersInjector implements MembersInjector<ProfileActivity> {
  private final Provider<UserRepository> userRepositoryProvider;

  private final Provider<UserBindingRepository> userBindingRepositoryProvider;

  public ProfileActivity_MembersInjector(Provider<UserRepository> userRepositoryProvider,
      Provider<UserBindingRepository> userBindingRepositoryProvider) {
    this.userRepositoryProvider = userRepositoryProvider;
    this.userBindingRepositoryProvider = userBindingRepositoryProvider;
  }

  public static MembersInjector<ProfileActivity> create(
      Provider<UserRepository> userRepositoryProvider,
      Provider<UserBindingRepository> userBindingRepositoryProvider) {
    return new ProfileActivity_MembersInjector(userRepositoryProvider, userBindingRepositoryProvider);
  }

  @Override
  public void injectMembers(ProfileActivity instance) {
    // The user repository is set first. If its provider throws, userBindingRepository is left
    // untouched.
    injectUserRepository(instance, userRepositoryProvider.get());
    injectUserBindingRepository(instance, userBindingRepositoryProvider.get());
  }

  public static void injectUserRepository(ProfileActivity instance, UserRepository userRepository) {
    // Overwrites any value already held, so calling injectMembers twice replaces the field with a
    // newly provided value.
    instance.userRepository = userRepository;
  }

  public static void injectUserBindingRepository(ProfileActivity instance,
      UserBindingRepository userBindingRepository) {
    instance.userBindingRepository = userBindingRepository;
  }
}
