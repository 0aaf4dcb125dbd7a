/*
 * Supplies IBilling to Dagger by calling provideGoogleBilling on a GooglePlayHiltModule instance.
 * It passes a Context, a UserBindingRepository and a UserRepository, each taken from its provider
 * at call time. create and the constructor only store the module and the providers, so nothing is
 * resolved until get() is called. A null result from the module method is rejected with an
 * exception.
 */
package com.miratec.googlesubscribe.di;

import android.content.Context;

import com.miratec.base.user.UserBindingRepository;
import com.miratec.base.user.UserRepository;
import com.miratec.primebase.inter.IBilling;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class GooglePlayHiltModule_ProvideGoogleBillingFactory implements Factory<IBilling> {
  /**
   * The module is held as an instance because provideGoogleBilling is called on it rather than on
   * a static object.
   */
  private final GooglePlayHiltModule module;

  private final Provider<Context> contextProvider;

  private final Provider<UserBindingRepository> userBindingRepositoryProvider;

  private final Provider<UserRepository> userRepositoryProvider;

  public GooglePlayHiltModule_ProvideGoogleBillingFactory(GooglePlayHiltModule module,
      Provider<Context> contextProvider,
      Provider<UserBindingRepository> userBindingRepositoryProvider,
      Provider<UserRepository> userRepositoryProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.userBindingRepositoryProvider = userBindingRepositoryProvider;
    this.userRepositoryProvider = userRepositoryProvider;
  }

  @Override
  public IBilling get() {
    // Each get() pulls new values from all three providers and calls the module method again; this
    // class caches nothing.
    return provideGoogleBilling(module, contextProvider.get(), userBindingRepositoryProvider.get(), userRepositoryProvider.get());
  }

  public static GooglePlayHiltModule_ProvideGoogleBillingFactory create(GooglePlayHiltModule module,
      Provider<Context> contextProvider,
      Provider<UserBindingRepository> userBindingRepositoryProvider,
      Provider<UserRepository> userRepositoryProvider) {
    return new GooglePlayHiltModule_ProvideGoogleBillingFactory(module, contextProvider, userBindingRepositoryProvider, userRepositoryProvider);
  }

  public static IBilling provideGoogleBilling(GooglePlayHiltModule instance, Context context,
      UserBindingRepository userBindingRepository, UserRepository userRepository) {
    return Preconditions.checkNotNullFromProvides(instance.provideGoogleBilling(context, userBindingRepository, userRepository));
  }
}
