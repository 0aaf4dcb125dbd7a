/*
 * Assigns the userRepository field that TermsOfServiceActivity reads when it builds the web view
 * and checks prime status. injectMembers asks the stored provider for an instance on each call, so
 * sharing depends on the provider's scope. The static injectUserRepository assigns a given
 * instance directly, without a provider.
 */
package com.miratec.me.serviceterms;

import com.miratec.base.user.UserRepository;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class TermsOfServiceActivity_MembersInjector implements MembersInjector<TermsOfServiceActivity> {
  private final Provider<UserRepository> userRepositoryProvider;

  public TermsOfServiceActivity_MembersInjector(Provider<UserRepository> userRepositoryProvider) {
    this.userRepositoryProvider = userRepositoryProvider;
  }

  public static MembersInjector<TermsOfServiceActivity> create(
      Provider<UserRepository> userRepositoryProvider) {
    return new TermsOfServiceActivity_MembersInjector(userRepositoryProvider);
  }

  @Override
  public void injectMembers(TermsOfServiceActivity instance) {
    injectUserRepository(instance, userRepositoryProvider.get());
  }

  public static void injectUserRepository(TermsOfServiceActivity instance, UserRepository userRepository) {
    instance.userRepository = userRepository;
  }
}
