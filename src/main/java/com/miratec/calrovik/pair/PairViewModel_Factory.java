/*
 * Creates a PairViewModel from a UserRepository and a PairPartnerRepository, each fetched from its
 * own provider. get asks both providers on every call and forwards the results to newInstance,
 * which calls the constructor, so each get yields a new PairViewModel. create only stores the
 * providers.
 */
package com.miratec.calrovik.pair;

import com.miratec.base.user.UserRepository;
import com.miratec.calrovik.pair.api.PairPartnerRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PairViewModel_Factory implements Factory<PairViewModel> {
  private final Provider<UserRepository> userRepoProvider;

  private final Provider<PairPartnerRepository> pairRepoProvider;

  public PairViewModel_Factory(Provider<UserRepository> userRepoProvider,
      Provider<PairPartnerRepository> pairRepoProvider) {
    this.userRepoProvider = userRepoProvider;
    this.pairRepoProvider = pairRepoProvider;
  }

  @Override
  public PairViewModel get() {
    // The user repository comes first and the pair repository second, matching the constructor's
    // parameter order.
    return newInstance(userRepoProvider.get(), pairRepoProvider.get());
  }

  public static PairViewModel_Factory create(Provider<UserRepository> userRepoProvider,
      Provider<PairPartnerRepository> pairRepoProvider) {
    return new PairViewModel_Factory(userRepoProvider, pairRepoProvider);
  }

  public static PairViewModel newInstance(UserRepository userRepo,
      PairPartnerRepository pairRepo) {
    return new PairViewModel(userRepo, pairRepo);
  }
}
