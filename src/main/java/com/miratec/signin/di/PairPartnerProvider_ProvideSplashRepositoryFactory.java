/*
 * Supplies PairPartnerRepository by delegating to the provideSplashRepository method of a
 * PairPartnerProvider module instance. The factory holds that module plus providers for a Context
 * and a UserRepository. Each get resolves both, calls the module and passes the result through a
 * null check.
 */
package com.miratec.signin.di;

import android.content.Context;

import com.miratec.base.user.UserRepository;
import com.miratec.calrovik.pair.api.PairPartnerRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class PairPartnerProvider_ProvideSplashRepositoryFactory implements Factory<PairPartnerRepository> {
  private final PairPartnerProvider module;

  private final Provider<Context> contextProvider;

  private final Provider<UserRepository> userRepositoryProvider;

  public PairPartnerProvider_ProvideSplashRepositoryFactory(PairPartnerProvider module,
      Provider<Context> contextProvider, Provider<UserRepository> userRepositoryProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.userRepositoryProvider = userRepositoryProvider;
  }

  @Override
  public PairPartnerRepository get() {
    // Nothing here caches the result, so each call builds a new repository unless the module
    // method returns a shared one.
    return provideSplashRepository(module, contextProvider.get(), userRepositoryProvider.get());
  }

  public static PairPartnerProvider_ProvideSplashRepositoryFactory create(
      PairPartnerProvider module, Provider<Context> contextProvider,
      Provider<UserRepository> userRepositoryProvider) {
    return new PairPartnerProvider_ProvideSplashRepositoryFactory(module, contextProvider, userRepositoryProvider);
  }

  public static PairPartnerRepository provideSplashRepository(PairPartnerProvider instance,
      Context context, UserRepository userRepository) {
    // checkNotNullFromProvides throws NullPointerException if the module returns null, so this
    // path never hands out a null repository.
    return Preconditions.checkNotNullFromProvides(instance.provideSplashRepository(context, userRepository));
  }
}
