/*
 * Fills the two repository fields of PrimeSignUpActivity through Dagger's MembersInjector
 * contract. injectMembers takes one value from each Provider and passes it to the matching static
 * setter, the user repository first and the binding repository second. The static setters can also
 * be called directly when the values are already at hand, and they write the fields with no
 * checks.
 */
package com.miratec.prime.ui;

import com.miratec.base.user.UserBindingRepository;
import com.miratec.base.user.UserRepository;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PrimeSignUpActivity_MembersInjector implements MembersInjector<PrimeSignUpActivity> {
  private final Provider<UserRepository> userRepositoryProvider;

  private final Provider<UserBindingRepository> userBindingRepositoryProvider;

  /**
   * The providers are stored unresolved, and nothing is fetched until injectMembers runs.
   */
  public PrimeSignUpActivity_MembersInjector(Provider<UserRepository> userRepositoryProvider,
      Provider<UserBindingRepository> userBindingRepositoryProvider) {
    this.userRepositoryProvider = userRepositoryProvider;
    this.userBindingRepositoryProvider = userBindingRepositoryProvider;
  }

  public static MembersInjector<PrimeSignUpActivity> create(
      Provider<UserRepository> userRepositoryProvider,
      Provider<UserBindingRepository> userBindingRepositoryProvider) {
    return new PrimeSignUpActivity_MembersInjector(userRepositoryProvider, userBindingRepositoryProvider);
  }

  @Override
  public void injectMembers(PrimeSignUpActivity instance) {
    // get() is called on every injection, so whether activities share an instance depends on how
    // each provider is scoped.
    injectUserRepository(instance, userRepositoryProvider.get());
    injectUserBindingRepository(instance, userBindingRepositoryProvider.get());
  }

  public static void injectUserRepository(PrimeSignUpActivity instance, UserRepository userRepository) {
    instance.userRepository = userRepository;
  }

  public static void injectUserBindingRepository(PrimeSignUpActivity instance,
      UserBindingRepository userBindingRepository) {
    instance.userBindingRepository = userBindingRepository;
  }
}
