/*
 * Fills three fields of a GameResultActivity (appRepository, userRepository and
 * userBindingRepository) from their providers. injectMembers asks each provider in a fixed order
 * and passes each result to its own static setter, which assigns one field directly. Because the
 * fields are set one at a time, a provider that throws leaves earlier fields assigned and later
 * ones untouched. create only stores the three providers.
 */
package com.miratec.calrovik.pairgame;

import com.miratec.base.user.UserBindingRepository;
import com.miratec.base.user.UserRepository;
import com.miratec.common.dialog.api.AppRepository;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class GameResultActivity_MembersInjector implements MembersInjector<GameResultActivity> {
  private final Provider<AppRepository> appRepositoryProvider;

  private final Provider<UserRepository> userRepositoryProvider;

  private final Provider<UserBindingRepository> userBindingRepositoryProvider;

  public GameResultActivity_MembersInjector(Provider<AppRepository> appRepositoryProvider,
      Provider<UserRepository> userRepositoryProvider,
      Provider<UserBindingRepository> userBindingRepositoryProvider) {
    this.appRepositoryProvider = appRepositoryProvider;
    this.userRepositoryProvider = userRepositoryProvider;
    this.userBindingRepositoryProvider = userBindingRepositoryProvider;
  }

  public static MembersInjector<GameResultActivity> create(
      Provider<AppRepository> appRepositoryProvider,
      Provider<UserRepository> userRepositoryProvider,
      Provider<UserBindingRepository> userBindingRepositoryProvider) {
    return new GameResultActivity_MembersInjector(appRepositoryProvider, userRepositoryProvider, userBindingRepositoryProvider);
  }

  @Override
  public void injectMembers(GameResultActivity instance) {
    // The order is app repository, then user repository, then binding repository; a failure at any
    // step skips the assignments after it.
    injectAppRepository(instance, appRepositoryProvider.get());
    injectUserRepository(instance, userRepositoryProvider.get());
    injectUserBindingRepository(instance, userBindingRepositoryProvider.get());
  }

  /**
   * Each static setter assigns exactly one field with no null check, so a null argument is stored
   * as is and an earlier value is overwritten.
   */
  public static void injectAppRepository(GameResultActivity instance, AppRepository appRepository) {
    instance.appRepository = appRepository;
  }

  public static void injectUserRepository(GameResultActivity instance,
      UserRepository userRepository) {
    instance.userRepository = userRepository;
  }

  public static void injectUserBindingRepository(GameResultActivity instance,
      UserBindingRepository userBindingRepository) {
    instance.userBindingRepository = userBindingRepository;
  }
}
