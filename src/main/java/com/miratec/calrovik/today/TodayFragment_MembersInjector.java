/*
 * Fills a TodayFragment's two repository fields from Dagger providers. The constructor or create
 * stores the providers, and injectMembers pulls one instance from each provider and hands it to
 * the matching static setter. The setters write the fields directly, so those fields must not be
 * private to TodayFragment.
 */
package com.miratec.calrovik.today;

import com.miratec.base.user.UserBindingRepository;
import com.miratec.base.user.UserRepository;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class TodayFragment_MembersInjector implements MembersInjector<TodayFragment> {
  private final Provider<UserRepository> userRepositoryProvider;

  private final Provider<UserBindingRepository> userBindingRepositoryProvider;

  public TodayFragment_MembersInjector(Provider<UserRepository> userRepositoryProvider,
      Provider<UserBindingRepository> userBindingRepositoryProvider) {
    this.userRepositoryProvider = userRepositoryProvider;
    this.userBindingRepositoryProvider = userBindingRepositoryProvider;
  }

  public static MembersInjector<TodayFragment> create(
      Provider<UserRepository> userRepositoryProvider,
      Provider<UserBindingRepository> userBindingRepositoryProvider) {
    return new TodayFragment_MembersInjector(userRepositoryProvider, userBindingRepositoryProvider);
  }

  @Override
  public void injectMembers(TodayFragment instance) {
    // The user repository is set before the binding repository. Neither setter reads the other
    // field, so the order carries no dependency. Providers are asked again on every injectMembers
    // call.
    injectUserRepository(instance, userRepositoryProvider.get());
    injectUserBindingRepository(instance, userBindingRepositoryProvider.get());
  }

  /**
   * Static, so a caller that already holds a repository can set the field without building an
   * injector.
   */
  public static void injectUserRepository(TodayFragment instance, UserRepository userRepository) {
    instance.userRepository = userRepository;
  }

  public static void injectUserBindingRepository(TodayFragment instance,
      UserBindingRepository userBindingRepository) {
    instance.userBindingRepository = userBindingRepository;
  }
}
