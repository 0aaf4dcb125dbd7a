/*
 * Builds PrimeRepository for Dagger. It pulls each of the four dependencies from its provider,
 * then calls PrimeModule's provides method.
 */
package com.miratec.prime.repository;

import android.content.Context;

import com.miratec.base.user.UserRepository;
import com.miratec.prime.db.PurchaseTokenDao;
import com.miratec.primebase.inter.IBilling;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class PrimeModule_ProvidePrimeRepositoryFactory implements Factory<PrimeRepository> {
  /**
   * Providers are kept rather than values, so each get asks for fresh dependencies.
   */
  private final Provider<Context> contextProvider;

  private final Provider<IBilling> billingProvider;

  private final Provider<UserRepository> userRepositoryProvider;

  private final Provider<PurchaseTokenDao> purchaseTokenDaoProvider;

  public PrimeModule_ProvidePrimeRepositoryFactory(Provider<Context> contextProvider,
      Provider<IBilling> billingProvider, Provider<UserRepository> userRepositoryProvider,
      Provider<PurchaseTokenDao> purchaseTokenDaoProvider) {
    this.contextProvider = contextProvider;
    this.billingProvider = billingProvider;
    this.userRepositoryProvider = userRepositoryProvider;
    this.purchaseTokenDaoProvider = purchaseTokenDaoProvider;
  }

  @Override
  public PrimeRepository get() {
    // Arguments are passed in the same order as the provides method's parameters: context,
    // billing, user repository, DAO.
    return providePrimeRepository(contextProvider.get(), billingProvider.get(), userRepositoryProvider.get(), purchaseTokenDaoProvider.get());
  }

  public static PrimeModule_ProvidePrimeRepositoryFactory create(Provider<Context> contextProvider,
      Provider<IBilling> billingProvider, Provider<UserRepository> userRepositoryProvider,
      Provider<PurchaseTokenDao> purchaseTokenDaoProvider) {
    return new PrimeModule_ProvidePrimeRepositoryFactory(contextProvider, billingProvider, userRepositoryProvider, purchaseTokenDaoProvider);
  }

  public static PrimeRepository providePrimeRepository(Context context, IBilling billing,
      UserRepository userRepository, PurchaseTokenDao purchaseTokenDao) {
    // Goes through PrimeModule.INSTANCE because the module is a Kotlin object; throws if the
    // result is null.
    return Preconditions.checkNotNullFromProvides(PrimeModule.INSTANCE.providePrimeRepository(context, billing, userRepository, purchaseTokenDao));
  }
}
