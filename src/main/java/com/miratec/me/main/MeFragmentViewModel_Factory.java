/*
 * Builds MeFragmentViewModel from a user repository and an anniversary repository held as Dagger
 * providers. The constructor and create only store the providers. get resolves both at call time
 * and passes them to newInstance, so each get call constructs a new view model.
 */
package com.miratec.me.main;

import com.calrovik.anniversary.network.AnniversaryRepository;
import com.miratec.base.user.UserRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MeFragmentViewModel_Factory implements Factory<MeFragmentViewModel> {
  private final Provider<UserRepository> userRepoProvider;

  private final Provider<AnniversaryRepository> anniversaryRepoProvider;

  public MeFragmentViewModel_Factory(Provider<UserRepository> userRepoProvider,
      Provider<AnniversaryRepository> anniversaryRepoProvider) {
    this.userRepoProvider = userRepoProvider;
    this.anniversaryRepoProvider = anniversaryRepoProvider;
  }

  @Override
  public MeFragmentViewModel get() {
    // userRepo is requested before anniversaryRepo, and both providers are queried again on every
    // call rather than cached here.
    return newInstance(userRepoProvider.get(), anniversaryRepoProvider.get());
  }

  public static MeFragmentViewModel_Factory create(Provider<UserRepository> userRepoProvider,
      Provider<AnniversaryRepository> anniversaryRepoProvider) {
    return new MeFragmentViewModel_Factory(userRepoProvider, anniversaryRepoProvider);
  }

  /**
   * Builds the view model directly from resolved repositories, in the constructor's argument
   * order.
   */
  public static MeFragmentViewModel newInstance(UserRepository userRepo,
      AnniversaryRepository anniversaryRepo) {
    return new MeFragmentViewModel(userRepo, anniversaryRepo);
  }
}
