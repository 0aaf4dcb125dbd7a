/*
 * Fills the userRepository and userBindingRepository fields of an existing UsFragment from two
 * providers. injectMembers queries each provider once per call and passes the value to a static
 * setter, and the setters can also be called directly. Direct assignment means both fields must
 * remain accessible from this package and non-final.
 */
package com.miratec.me.main;

import com.miratec.base.user.UserBindingRepository;
import com.miratec.base.user.UserRepository;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class UsFragment_MembersInjector implements MembersInjector<UsFragment> {
  private final Provider<UserRepository> userRepositoryProvider;

  private final Provider<UserBindingRepository> userBindingRepositoryProvider;

  public UsFragment_MembersInjector(Provider<UserRepository> userRepositoryProvider,
      Provider<UserBindingRepository> userBindingRepositoryProvider) {
    this.userRepositoryProvider = userRepositoryProvider;
    this.userBindingRepositoryProvider = userBindingRepositoryProvider;
  }

  public static MembersInjector<UsFragment> create(
      Provider<UserRepository> userRepositoryProvider,
      Provider<UserBindingRepository> userBindingRepositoryProvider) {
    return new UsFragment_MembersInjector(userRepositoryProvider, userBindingRepositoryProvider);
  }

  @Override
  public void injectMembers(UsFragment instance) {
    // The user repository is injected first. If its provider throws, the binding repository field
    // is not set.
    injectUserRepository(instance, userRepositoryProvider.get());
    injectUserBindingRepository(instance, userBindingRepositoryProvider.get());
  }

  public static void injectUserRepository(UsFragment instance, UserRepository userRepository) {
    // Replaces whatever the field held, so a repeated injectMembers call overwrites both fields
    // with fresh provider values.
    instance.userRepository = userRepository;
  }

  public static void injectUserBindingRepository(UsFragment instance,
      UserBindingRepository userBindingRepository) {
    instance.userBindingRepository = userBindingRepository;
  }
}
