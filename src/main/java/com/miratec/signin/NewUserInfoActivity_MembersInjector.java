/*
 * Fills the two repository fields of a NewUserInfoActivity from Dagger providers. The injector
 * holds one provider per field, and injectMembers takes a value from each and hands it to the
 * matching static setter. The setters assign the activity's fields directly, so those fields must
 * stay non-private and visible within this package.
 */
package com.miratec.signin;

import com.miratec.base.user.UserBindingRepository;
import com.miratec.base.user.UserRepository;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class NewUserInfoActivity_MembersInjector implements MembersInjector<NewUserInfoActivity> {
  private final Provider<UserRepository> userRepositoryProvider;

  private final Provider<UserBindingRepository> userBindingRepositoryProvider;

  public NewUserInfoActivity_MembersInjector(Provider<UserRepository> userRepositoryProvider,
      Provider<UserBindingRepository> userBindingRepositoryProvider) {
    this.userRepositoryProvider = userRepositoryProvider;
    this.userBindingRepositoryProvider = userBindingRepositoryProvider;
  }

  public static MembersInjector<NewUserInfoActivity> create(
      Provider<UserRepository> userRepositoryProvider,
      Provider<UserBindingRepository> userBindingRepositoryProvider) {
    return new NewUserInfoActivity_MembersInjector(userRepositoryProvider, userBindingRepositoryProvider);
  }

  @Override
  public void injectMembers(NewUserInfoActivity instance) {
    // Each call asks the providers again, so whether activities share a repository depends on how
    // each binding is scoped.
    injectUserRepository(instance, userRepositoryProvider.get());
    injectUserBindingRepository(instance, userBindingRepositoryProvider.get());
  }

  public static void injectUserRepository(NewUserInfoActivity instance,
      UserRepository userRepository) {
    instance.userRepository = userRepository;
  }

  public static void injectUserBindingRepository(NewUserInfoActivity instance,
      UserBindingRepository userBindingRepository) {
    instance.userBindingRepository = userBindingRepository;
  }
}
