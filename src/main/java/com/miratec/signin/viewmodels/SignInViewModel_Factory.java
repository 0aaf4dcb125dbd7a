/*
 * Builds SignInViewModel for Dagger from five dependencies: the Application plus the user, body
 * status, user binding and app repositories. The constructor and create store one provider per
 * dependency. get resolves all five in constructor order and hands them to newInstance, the only
 * constructor call in this factory, so each get yields a new instance.
 */
package com.miratec.signin.viewmodels;

import android.app.Application;

import com.miratec.base.coredata.BodyStatusRepository;
import com.miratec.base.user.UserBindingRepository;
import com.miratec.base.user.UserRepository;
import com.miratec.common.dialog.api.AppRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SignInViewModel_Factory implements Factory<SignInViewModel> {
  private final Provider<Application> applicationProvider;

  private final Provider<UserRepository> userRepositoryProvider;

  private final Provider<BodyStatusRepository> bodyStatusRepositoryProvider;

  private final Provider<UserBindingRepository> userBindingRepositoryProvider;

  private final Provider<AppRepository> appRepositoryProvider;

  public SignInViewModel_Factory(Provider<Application> applicationProvider,
      Provider<UserRepository> userRepositoryProvider,
      Provider<BodyStatusRepository> bodyStatusRepositoryProvider,
      Provider<UserBindingRepository> userBindingRepositoryProvider,
      Provider<AppRepository> appRepositoryProvider) {
    this.applicationProvider = applicationProvider;
    this.userRepositoryProvider = userRepositoryProvider;
    this.bodyStatusRepositoryProvider = bodyStatusRepositoryProvider;
    this.userBindingRepositoryProvider = userBindingRepositoryProvider;
    this.appRepositoryProvider = appRepositoryProvider;
  }

  @Override
  public SignInViewModel get() {
    // Providers are queried left to right. If one throws, the providers after it are never
    // resolved and no view model is built.
    return newInstance(applicationProvider.get(), userRepositoryProvider.get(), bodyStatusRepositoryProvider.get(), userBindingRepositoryProvider.get(), appRepositoryProvider.get());
  }

  public static SignInViewModel_Factory create(Provider<Application> applicationProvider,
      Provider<UserRepository> userRepositoryProvider,
      Provider<BodyStatusRepository> bodyStatusRepositoryProvider,
      Provider<UserBindingRepository> userBindingRepositoryProvider,
      Provider<AppRepository> appRepositoryProvider) {
    return new SignInViewModel_Factory(applicationProvider, userRepositoryProvider, bodyStatusRepositoryProvider, userBindingRepositoryProvider, appRepositoryProvider);
  }

  /**
   * The parameter named bodyRepository receives the value from bodyStatusRepositoryProvider.
   * Arguments are passed by position, so their order here must match the SignInViewModel
   * constructor.
   */
  public static SignInViewModel newInstance(Application application, UserRepository userRepository,
      BodyStatusRepository bodyRepository, UserBindingRepository userBindingRepository,
      AppRepository appRepository) {
    return new SignInViewModel(application, userRepository, bodyRepository, userBindingRepository, appRepository);
  }
}
