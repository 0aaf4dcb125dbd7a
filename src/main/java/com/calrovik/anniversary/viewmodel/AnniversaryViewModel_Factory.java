/*
 * Builds AnniversaryViewModel instances from a UserRepository and an AnniversaryRepository, each
 * held behind a provider. create() only stores the two providers. Each get() call asks both
 * providers and passes the results to the constructor through newInstance, user repository first.
 */
package com.calrovik.anniversary.viewmodel;

import com.calrovik.anniversary.network.AnniversaryRepository;
import com.miratec.base.user.UserRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AnniversaryViewModel_Factory implements Factory<AnniversaryViewModel> {
  private final Provider<UserRepository> userRepoProvider;

  private final Provider<AnniversaryRepository> anniversaryRepoProvider;

  public AnniversaryViewModel_Factory(Provider<UserRepository> userRepoProvider,
      Provider<AnniversaryRepository> anniversaryRepoProvider) {
    this.userRepoProvider = userRepoProvider;
    this.anniversaryRepoProvider = anniversaryRepoProvider;
  }

  @Override
  public AnniversaryViewModel get() {
    // Each provider is asked once per view model, so whether two view models share a repository
    // depends on how that provider is scoped.
    return newInstance(userRepoProvider.get(), anniversaryRepoProvider.get());
  }

  public static AnniversaryViewModel_Factory create(Provider<UserRepository> userRepoProvider,
      Provider<AnniversaryRepository> anniversaryRepoProvider) {
    return new AnniversaryViewModel_Factory(userRepoProvider, anniversaryRepoProvider);
  }

  public static AnniversaryViewModel newInstance(UserRepository userRepo,
      AnniversaryRepository anniversaryRepo) {
    return new AnniversaryViewModel(userRepo, anniversaryRepo);
  }
}
