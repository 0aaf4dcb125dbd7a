/*
 * Creates MainActivityViewModel instances by taking a UserRepository, an OtherRepository and a
 * PairPartnerRepository from providers on every get() call. newInstance lets a caller that already
 * holds the three dependencies build the view model directly, without providers. Each get()
 * returns a new view model, because newInstance calls the constructor every time.
 */
package com.miratec.calrovik.main;

import com.miratec.base.user.UserRepository;
import com.miratec.calrovik.pair.api.PairPartnerRepository;
import com.miratec.other.api.OtherRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava",
    "cast"
})
public final class MainActivityViewModel_Factory implements Factory<MainActivityViewModel> {
  private final Provider<UserRepository> userRepositoryProvider;

  private final Provider<OtherRepository> otherRepoProvider;

  private final Provider<PairPartnerRepository> pairRepoProvider;

  public MainActivityViewModel_Factory(Provider<UserRepository> userRepositoryProvider,
      Provider<OtherRepository> otherRepoProvider,
      Provider<PairPartnerRepository> pairRepoProvider) {
    this.userRepositoryProvider = userRepositoryProvider;
    this.otherRepoProvider = otherRepoProvider;
    this.pairRepoProvider = pairRepoProvider;
  }

  @Override
  public MainActivityViewModel get() {
    // Each call asks every provider again. Whether the repositories it receives are shared
    // instances depends on the providers' own bindings.
    return newInstance(userRepositoryProvider.get(), otherRepoProvider.get(), pairRepoProvider.get());
  }

  public static MainActivityViewModel_Factory create(
      Provider<UserRepository> userRepositoryProvider,
      Provider<OtherRepository> otherRepoProvider,
      Provider<PairPartnerRepository> pairRepoProvider) {
    return new MainActivityViewModel_Factory(userRepositoryProvider, otherRepoProvider, pairRepoProvider);
  }

  // Arguments go to the MainActivityViewModel constructor in this order: user repository, other
  // repository, pair repository.
  public static MainActivityViewModel newInstance(UserRepository userRepository,
      OtherRepository otherRepo, PairPartnerRepository pairRepo) {
    return new MainActivityViewModel(userRepository, otherRepo, pairRepo);
  }
}
