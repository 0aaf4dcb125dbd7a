/*
 * Dagger factory for DiscussViewModel. get pulls a UserRepository and an ExploreRepository from
 * their providers on every call and passes them to newInstance, which calls the constructor.
 * create only wraps the two providers.
 */
package com.telvinor.explore.viewmodels;

import com.telvinor.explore.network.ExploreRepository;
import com.miratec.base.user.UserRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DiscussViewModel_Factory implements Factory<DiscussViewModel> {
  private final Provider<UserRepository> userRepoProvider;

  private final Provider<ExploreRepository> exploreRepoProvider;

  public DiscussViewModel_Factory(Provider<UserRepository> userRepoProvider,
      Provider<ExploreRepository> exploreRepoProvider) {
    this.userRepoProvider = userRepoProvider;
    this.exploreRepoProvider = exploreRepoProvider;
  }

  @Override
  public DiscussViewModel get() {
    // Arguments follow the constructor's order, user repository first; each get() queries both
    // providers again and builds a new view model.
    return newInstance(userRepoProvider.get(), exploreRepoProvider.get());
  }

  public static DiscussViewModel_Factory create(Provider<UserRepository> userRepoProvider,
      Provider<ExploreRepository> exploreRepoProvider) {
    return new DiscussViewModel_Factory(userRepoProvider, exploreRepoProvider);
  }

  public static DiscussViewModel newInstance(UserRepository userRepo,
      ExploreRepository exploreRepo) {
    return new DiscussViewModel(userRepo, exploreRepo);
  }
}
