/*
 * Dagger's members injector for the sign-in compose activity. An injector made by create draws a
 * value from the provider on each injectMembers call. It writes that value through the static
 * injectUserRepository, which a component can also call directly with a repository it already
 * holds.
 */
package com.miratec.signin;

import com.miratec.base.user.UserRepository;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Sets the user repository field of SigninComposeActivity from its provider.
 */
public final class SigninComposeActivity_MembersInjector implements MembersInjector<SigninComposeActivity> {
  private final Provider<UserRepository> userRepositoryProvider;

  public SigninComposeActivity_MembersInjector(Provider<UserRepository> userRepositoryProvider) {
    this.userRepositoryProvider = userRepositoryProvider;
  }

  public static MembersInjector<SigninComposeActivity> create(
      Provider<UserRepository> userRepositoryProvider) {
    return new SigninComposeActivity_MembersInjector(userRepositoryProvider);
  }

  @Override
  public void injectMembers(SigninComposeActivity instance) {
    // Whether each call gets the same repository or a new one depends on how the provider's
    // binding is scoped.
    injectUserRepository(instance, userRepositoryProvider.get());
  }

  public static void injectUserRepository(SigninComposeActivity instance,
      UserRepository userRepository) {
    instance.userRepository = userRepository;
  }
}
