/*
 * Builds PurchaseTokenDao for Dagger by passing the provider's context to PrimeModule's provides
 * method.
 */
package com.miratec.prime.repository;

import android.content.Context;

import com.miratec.prime.db.PurchaseTokenDao;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class PrimeModule_ProvidePurchaseTokenDaoFactory implements Factory<PurchaseTokenDao> {
  private final Provider<Context> contextProvider;

  public PrimeModule_ProvidePurchaseTokenDaoFactory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public PurchaseTokenDao get() {
    // Builds a new DAO on each get; this factory itself does no caching.
    return providePurchaseTokenDao(contextProvider.get());
  }

  public static PrimeModule_ProvidePurchaseTokenDaoFactory create(
      Provider<Context> contextProvider) {
    return new PrimeModule_ProvidePurchaseTokenDaoFactory(contextProvider);
  }

  public static PurchaseTokenDao providePurchaseTokenDao(Context context) {
    // Calls the Kotlin object's single instance and throws NullPointerException if the provides
    // method returns null.
    return Preconditions.checkNotNullFromProvides(PrimeModule.INSTANCE.providePurchaseTokenDao(context));
  }
}
