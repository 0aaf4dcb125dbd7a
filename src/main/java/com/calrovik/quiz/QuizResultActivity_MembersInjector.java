/*
 * Field-injects three dependencies into a QuizResultActivity: an AppRepository, a UserRepository
 * and a UserBindingRepository. The constructor and create keep one provider per field;
 * injectMembers asks each provider for a value and passes it to the matching static setter, which
 * assigns the activity field directly. Each static setter can also be called on its own to set one
 * field.
 */
package com.calrovik.quiz;

import com.miratec.base.user.UserBindingRepository;
import com.miratec.base.user.UserRepository;
import com.miratec.common.dialog.api.AppRepository;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class QuizResultActivity_MembersInjector implements MembersInjector<QuizResultActivity> {
  private final Provider<AppRepository> appRepositoryProvider;

  private final Provider<UserRepository> userRepositoryProvider;

  private final Provider<UserBindingRepository> userBindingRepositoryProvider;

  /**
   * Providers are stored rather than resolved, so no dependency is fetched until injectMembers
   * runs.
   */
  public QuizResultActivity_MembersInjector(Provider<AppRepository> appRepositoryProvider,
      Provider<UserRepository> userRepositoryProvider,
      Provider<UserBindingRepository> userBindingRepositoryProvider) {
    this.appRepositoryProvider = appRepositoryProvider;
    this.userRepositoryProvider = userRepositoryProvider;
    this.userBindingRepositoryProvider = userBindingRepositoryProvider;
  }

  public static MembersInjector<QuizResultActivity> create(
      Provider<AppRepository> appRepositoryProvider,
      Provider<UserRepository> userRepositoryProvider,
      Provider<UserBindingRepository> userBindingRepositoryProvider) {
    return new QuizResultActivity_MembersInjector(appRepositoryProvider, userRepositoryProvider, userBindingRepositoryProvider);
  }

  @Override
  public void injectMembers(QuizResultActivity instance) {
    // Fields are filled in the order app, user, user binding; if a provider throws partway, the
    // later fields stay unset.
    injectAppRepository(instance, appRepositoryProvider.get());
    injectUserRepository(instance, userRepositoryProvider.get());
    injectUserBindingRepository(instance, userBindingRepositoryProvider.get());
  }

  public static void injectAppRepository(QuizResultActivity instance,
      AppRepository appRepository) {
    instance.appRepository = appRepository;
  }

  public static void injectUserRepository(QuizResultActivity instance,
      UserRepository userRepository) {
    instance.userRepository = userRepository;
  }

  public static void injectUserBindingRepository(QuizResultActivity instance,
      UserBindingRepository userBindingRepository) {
    // Like the other setters, this needs a non-private, non-final field on the activity.
    instance.userBindingRepository = userBindingRepository;
  }
}
