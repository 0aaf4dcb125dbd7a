/*
 * Creates GlobalToastViewModel for Dagger from providers of the app repository, user repository,
 * user binding repository and Application. The constructor only stores the providers. get resolves
 * all four on every call and hands them to newInstance, which calls the view-model constructor, so
 * each get yields a new instance.
 */
package com.miratec.common.dialog.appdialog;

import android.app.Application;

import com.miratec.base.user.UserBindingRepository;
import com.miratec.base.user.UserRepository;
import com.miratec.common.dialog.api.AppRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GlobalToastViewModel_Factory implements Factory<GlobalToastViewModel> {
  private final Provider<AppRepository> repoProvider;

  private final Provider<UserRepository> userRepositoryProvider;

  private final Provider<UserBindingRepository> userBindingRepositoryProvider;

  private final Provider<Application> applicationProvider;

  public GlobalToastViewModel_Factory(Provider<AppRepository> repoProvider,
      Provider<UserRepository> userRepositoryProvider,
      Provider<UserBindingRepository> userBindingRepositoryProvider,
      Provider<Application> applicationProvider) {
    this.repoProvider = repoProvider;
    this.userRepositoryProvider = userRepositoryProvider;
    this.userBindingRepositoryProvider = userBindingRepositoryProvider;
    this.applicationProvider = applicationProvider;
  }

  @Override
  public GlobalToastViewModel get() {
    // repoProvider is asked first because arguments are evaluated left to right. If any provider
    // throws, the providers after it are not asked.
    return newInstance(repoProvider.get(), userRepositoryProvider.get(), userBindingRepositoryProvider.get(), applicationProvider.get());
  }

  /**
   * Returns a new factory on each call; nothing is cached.
   */
  public static GlobalToastViewModel_Factory create(Provider<AppRepository> repoProvider,
      Provider<UserRepository> userRepositoryProvider,
      Provider<UserBindingRepository> userBindingRepositoryProvider,
      Provider<Application> applicationProvider) {
    return new GlobalToastViewModel_Factory(repoProvider, userRepositoryProvider, userBindingRepositoryProvider, applicationProvider);
  }

  /**
   * Can be used directly with ready instances. Each parameter has its own type, so a call with the
   * arguments reordered does not compile.
   */
  public static GlobalToastViewModel newInstance(AppRepository repo, UserRepository userRepository,
      UserBindingRepository userBindingRepository, Application application) {
    return new GlobalToastViewModel(repo, userRepository, userBindingRepository, application);
  }
}
