/*
 * Fills NotificationHandleActivity's userRepository field from a Provider. injectMembers asks the
 * provider for a UserRepository on each call and writes it through the static
 * injectUserRepository, which can also be called directly to set the field.
 */
package com.miratec.common.notification;

import com.miratec.base.user.UserRepository;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class NotificationHandleActivity_MembersInjector implements MembersInjector<NotificationHandleActivity> {
  private final Provider<UserRepository> userRepositoryProvider;

  public NotificationHandleActivity_MembersInjector(Provider<UserRepository> userRepositoryProvider) {
    this.userRepositoryProvider = userRepositoryProvider;
  }

  public static MembersInjector<NotificationHandleActivity> create(Provider<UserRepository> userRepositoryProvider) {
    return new NotificationHandleActivity_MembersInjector(userRepositoryProvider);
  }

  @Override
  public void injectMembers(NotificationHandleActivity instance) {
    // Provider.get runs once per injection; whether it hands back a shared instance depends on how
    // UserRepository is bound.
    injectUserRepository(instance, userRepositoryProvider.get());
  }

  public static void injectUserRepository(NotificationHandleActivity instance, UserRepository userRepository) {
    instance.userRepository = userRepository;
  }
}
