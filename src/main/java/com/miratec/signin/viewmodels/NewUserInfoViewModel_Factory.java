/*
 * Builds NewUserInfoViewModel instances for Dagger, passing a UserRepository and a
 * PairPartnerRepository to its constructor. get resolves both providers on each call and forwards
 * them to newInstance, which is the only constructor call in this factory. A change to the
 * constructor's parameters must be matched here and in the two provider fields.
 */
package com.miratec.signin.viewmodels;

import com.miratec.base.user.UserRepository;
import com.miratec.calrovik.pair.api.PairPartnerRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class NewUserInfoViewModel_Factory implements Factory<NewUserInfoViewModel> {
  private final Provider<UserRepository> userRepositoryProvider;

  private final Provider<PairPartnerRepository> pairRepoProvider;

  public NewUserInfoViewModel_Factory(Provider<UserRepository> userRepositoryProvider,
      Provider<PairPartnerRepository> pairRepoProvider) {
    this.userRepositoryProvider = userRepositoryProvider;
    this.pairRepoProvider = pairRepoProvider;
  }

  @Override
  public NewUserInfoViewModel get() {
    // Nothing is cached, so every get returns a new view model.
    return newInstance(userRepositoryProvider.get(), pairRepoProvider.get());
  }

  public static NewUserInfoViewModel_Factory create(
      Provider<UserRepository> userRepositoryProvider,
      Provider<PairPartnerRepository> pairRepoProvider) {
    return new NewUserInfoViewModel_Factory(userRepositoryProvider, pairRepoProvider);
  }

  public static NewUserInfoViewModel newInstance(UserRepository userRepository,
      PairPartnerRepository pairRepo) {
    return new NewUserInfoViewModel(userRepository, pairRepo);
  }
}
