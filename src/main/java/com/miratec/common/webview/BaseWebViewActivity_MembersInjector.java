/*
 * Fills BaseWebViewActivity's userRepository field from a Provider. injectMembers fetches a
 * UserRepository on every call and assigns it through the static injectUserRepository, which can
 * also be used on its own.
 */
package com.miratec.common.webview;

import com.miratec.base.user.UserRepository;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BaseWebViewActivity_MembersInjector implements MembersInjector<BaseWebViewActivity> {
  private final Provider<UserRepository> userRepositoryProvider;

  public BaseWebViewActivity_MembersInjector(Provider<UserRepository> userRepositoryProvider) {
    this.userRepositoryProvider = userRepositoryProvider;
  }

  public static MembersInjector<BaseWebViewActivity> create(Provider<UserRepository> userRepositoryProvider) {
    return new BaseWebViewActivity_MembersInjector(userRepositoryProvider);
  }

  @Override
  public void injectMembers(BaseWebViewActivity instance) {
    // A fresh Provider.get per injection; sharing depends on the scope of the UserRepository
    // binding.
    injectUserRepository(instance, userRepositoryProvider.get());
  }

  public static void injectUserRepository(BaseWebViewActivity instance, UserRepository userRepository) {
    instance.userRepository = userRepository;
  }
}
