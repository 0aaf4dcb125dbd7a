/*
 * Dagger factory for SplashRepository. Each get call draws a context from the provider and hands
 * it to the module's provideSplashRepository. The static methods let a component create the
 * factory or call the module directly.
 */
package com.miratec.signin.di;

import android.content.Context;

import com.miratec.signin.api.SplashRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class SplashProvider_ProvideSplashRepositoryFactory implements Factory<SplashRepository> {
  private final SplashProvider module;

  private final Provider<Context> contextProvider;

  public SplashProvider_ProvideSplashRepositoryFactory(SplashProvider module,
      Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public SplashRepository get() {
    // The factory itself does no caching. The single shared instance comes from the component's
    // scoping around it.
    return provideSplashRepository(module, contextProvider.get());
  }

  public static SplashProvider_ProvideSplashRepositoryFactory create(SplashProvider module,
      Provider<Context> contextProvider) {
    return new SplashProvider_ProvideSplashRepositoryFactory(module, contextProvider);
  }

  public static SplashRepository provideSplashRepository(SplashProvider instance,
      Context context) {
    // checkNotNullFromProvides throws if the module method returns null, since a provides method
    // may not return null.
    return Preconditions.checkNotNullFromProvides(instance.provideSplashRepository(context));
  }
}
