/*
 * Sets the user repository of PrimeStatusActivity through Dagger's MembersInjector contract.
 * injectMembers fetches a value from the stored Provider on every call and passes it to the static
 * setter, which can also be called directly.
 */
package com.miratec.prime.ui;

import com.miratec.base.user.UserRepository;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PrimeStatusActivity_MembersInjector implements MembersInjector<PrimeStatusActivity> {
  private final Provider<UserRepository> userRepositoryProvider;

  /**
   * The provider is kept unresolved until injectMembers runs.
   */
  public PrimeStatusActivity_MembersInjector(Provider<UserRepository> userRepositoryProvider) {
    this.userRepositoryProvider = userRepositoryProvider;
  }

  public static MembersInjector<PrimeStatusActivity> create(
      Provider<UserRepository> userRepositoryProvider) {
    return new PrimeStatusActivity_MembersInjector(userRepositoryProvider);
  }

  @Override
  public void injectMembers(PrimeStatusActivity instance) {
    injectUserRepository(instance, userRepositoryProvider.get());
  }

  public static void injectUserRepository(PrimeStatusActivity instance, UserRepository userRepository) {
    instance.userRepository = userRepository;
  }
}
