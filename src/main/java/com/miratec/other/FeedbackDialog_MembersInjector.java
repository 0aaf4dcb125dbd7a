/*
 * Fills FeedbackDialog's userRepository field. injectMembers asks the provider for a value on each
 * call and passes it to the static setter, which the component can also call directly.
 */
package com.miratec.other;

import com.miratec.base.user.UserRepository;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class FeedbackDialog_MembersInjector implements MembersInjector<FeedbackDialog> {
  private final Provider<UserRepository> userRepositoryProvider;

  public FeedbackDialog_MembersInjector(Provider<UserRepository> userRepositoryProvider) {
    this.userRepositoryProvider = userRepositoryProvider;
  }

  public static MembersInjector<FeedbackDialog> create(
      Provider<UserRepository> userRepositoryProvider) {
    return new FeedbackDialog_MembersInjector(userRepositoryProvider);
  }

  @Override
  public void injectMembers(FeedbackDialog instance) {
    // The provider is asked again on each call; whether it returns the same repository depends on
    // how that binding is scoped.
    injectUserRepository(instance, userRepositoryProvider.get());
  }

  /**
   * Writes the field directly; a Kotlin lateinit property exposes its backing field with the
   * property's visibility, so this works from Java.
   */
  public static void injectUserRepository(FeedbackDialog instance, UserRepository userRepository) {
    instance.userRepository = userRepository;
  }
}
