/*
 * Creates QuickStartViewModel for Dagger from an Application and a UserRepository. The factory
 * keeps one provider per argument. get resolves both on each call and passes them to newInstance,
 * so every get returns a new view model.
 */
package com.miratec.signin.viewmodels;

import android.app.Application;

import com.miratec.base.user.UserRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class QuickStartViewModel_Factory implements Factory<QuickStartViewModel> {
  private final Provider<Application> applicationProvider;

  private final Provider<UserRepository> userRepositoryProvider;

  public QuickStartViewModel_Factory(Provider<Application> applicationProvider,
      Provider<UserRepository> userRepositoryProvider) {
    this.applicationProvider = applicationProvider;
    this.userRepositoryProvider = userRepositoryProvider;
  }

  @Override
  public QuickStartViewModel get() {
    // The application provider is resolved before the user repository, in the same order as the
    // constructor's arguments.
    return newInstance(applicationProvider.get(), userRepositoryProvider.get());
  }

  public static QuickStartViewModel_Factory create(Provider<Application> applicationProvider,
      Provider<UserRepository> userRepositoryProvider) {
    return new QuickStartViewModel_Factory(applicationProvider, userRepositoryProvider);
  }

  public static QuickStartViewModel newInstance(Application application,
      UserRepository userRepository) {
    return new QuickStartViewModel(application, userRepository);
  }
}
