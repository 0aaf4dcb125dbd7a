/*
 * Fills three fields of a SplashStartActivity, the user and binding repositories and the pair
 * partner repository, from Dagger providers. The constructor and create store one provider per
 * field. injectMembers later resolves each provider and passes the result to a static setter that
 * assigns the field directly, so these fields must stay non-private and visible within this
 * package.
 */
package com.miratec.signin;

import com.miratec.base.user.UserBindingRepository;
import com.miratec.base.user.UserRepository;
import com.miratec.calrovik.pair.api.PairPartnerRepository;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SplashStartActivity_MembersInjector implements MembersInjector<SplashStartActivity> {
  private final Provider<UserRepository> userRepositoryProvider;

  private final Provider<UserBindingRepository> userBindingRepositoryProvider;

  private final Provider<PairPartnerRepository> pairRepoProvider;

  public SplashStartActivity_MembersInjector(Provider<UserRepository> userRepositoryProvider,
      Provider<UserBindingRepository> userBindingRepositoryProvider,
      Provider<PairPartnerRepository> pairRepoProvider) {
    this.userRepositoryProvider = userRepositoryProvider;
    this.userBindingRepositoryProvider = userBindingRepositoryProvider;
    this.pairRepoProvider = pairRepoProvider;
  }

  public static MembersInjector<SplashStartActivity> create(
      Provider<UserRepository> userRepositoryProvider,
      Provider<UserBindingRepository> userBindingRepositoryProvider,
      Provider<PairPartnerRepository> pairRepoProvider) {
    return new SplashStartActivity_MembersInjector(userRepositoryProvider, userBindingRepositoryProvider, pairRepoProvider);
  }

  @Override
  public void injectMembers(SplashStartActivity instance) {
    // Fields are set in this order: user repository, binding repository, then pair repository. If
    // a provider throws, the fields after it stay unset while the earlier ones keep their new
    // values.
    injectUserRepository(instance, userRepositoryProvider.get());
    injectUserBindingRepository(instance, userBindingRepositoryProvider.get());
    injectPairRepo(instance, pairRepoProvider.get());
  }

  public static void injectUserRepository(SplashStartActivity instance,
      UserRepository userRepository) {
    instance.userRepository = userRepository;
  }

  public static void injectUserBindingRepository(SplashStartActivity instance,
      UserBindingRepository userBindingRepository) {
    instance.userBindingRepository = userBindingRepository;
  }

  /**
   * Assigns only pairRepo and leaves the activity's other fields as they are.
   */
  public static void injectPairRepo(SplashStartActivity instance, PairPartnerRepository pairRepo) {
    instance.pairRepo = pairRepo;
  }
}
