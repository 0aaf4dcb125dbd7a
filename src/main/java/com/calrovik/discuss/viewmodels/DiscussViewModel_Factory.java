/*
 * Builds DiscussViewModel instances from a UserRepository and a DiscussRepository, each held
 * behind a provider. create() only stores the providers. Each get() call asks both providers and
 * passes the results to the constructor through newInstance, user repository first.
 */
package com.calrovik.discuss.viewmodels;

import com.calrovik.discuss.network.DiscussRepository;
import com.miratec.base.user.UserRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DiscussViewModel_Factory implements Factory<DiscussViewModel> {
  private final Provider<UserRepository> userRepoProvider;

  private final Provider<DiscussRepository> discussRepoProvider;

  public DiscussViewModel_Factory(Provider<UserRepository> userRepoProvider,
      Provider<DiscussRepository> discussRepoProvider) {
    this.userRepoProvider = userRepoProvider;
    this.discussRepoProvider = discussRepoProvider;
  }

  @Override
  public DiscussViewModel get() {
    // Both providers are asked again for every view model this factory builds.
    return newInstance(userRepoProvider.get(), discussRepoProvider.get());
  }

  public static DiscussViewModel_Factory create(Provider<UserRepository> userRepoProvider,
      Provider<DiscussRepository> discussRepoProvider) {
    return new DiscussViewModel_Factory(userRepoProvider, discussRepoProvider);
  }

  public static DiscussViewModel newInstance(UserRepository userRepo,
      DiscussRepository discussRepo) {
    return new DiscussViewModel(userRepo, discussRepo);
  }
}
