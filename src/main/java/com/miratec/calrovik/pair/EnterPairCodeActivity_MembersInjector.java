/*
 * Sets the userBindingRepository field of an EnterPairCodeActivity from a provider. injectMembers
 * obtains one UserBindingRepository at injection time. It hands that value to the static
 * injectUserBindingRepository, which assigns the field directly, so the field must be reachable
 * from this package.
 */
package com.miratec.calrovik.pair;

import com.miratec.base.user.UserBindingRepository;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class EnterPairCodeActivity_MembersInjector implements MembersInjector<EnterPairCodeActivity> {
  private final Provider<UserBindingRepository> userBindingRepositoryProvider;

  public EnterPairCodeActivity_MembersInjector(
      Provider<UserBindingRepository> userBindingRepositoryProvider) {
    this.userBindingRepositoryProvider = userBindingRepositoryProvider;
  }

  public static MembersInjector<EnterPairCodeActivity> create(
      Provider<UserBindingRepository> userBindingRepositoryProvider) {
    return new EnterPairCodeActivity_MembersInjector(userBindingRepositoryProvider);
  }

  @Override
  public void injectMembers(EnterPairCodeActivity instance) {
    injectUserBindingRepository(instance, userBindingRepositoryProvider.get());
  }

  public static void injectUserBindingRepository(EnterPairCodeActivity instance,
      UserBindingRepository userBindingRepository) {
    // Overwrites whatever the field held, so a second injection replaces the first value.
    instance.userBindingRepository = userBindingRepository;
  }
}
