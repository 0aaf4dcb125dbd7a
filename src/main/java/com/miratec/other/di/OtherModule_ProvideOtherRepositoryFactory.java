/*
 * Builds OtherRepository for Dagger by calling OtherModule's provides method with a context taken
 * from the provider.
 */
package com.miratec.other.di;

import android.content.Context;

import com.miratec.other.api.OtherRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class OtherModule_ProvideOtherRepositoryFactory implements Factory<OtherRepository> {
  /**
   * Needed because OtherModule is a class, so its provides method is called on an instance.
   */
  private final OtherModule module;

  private final Provider<Context> contextProvider;

  public OtherModule_ProvideOtherRepositoryFactory(OtherModule module,
      Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public OtherRepository get() {
    // This factory builds a new repository on every get and asks the provider for the context each
    // time.
    return provideOtherRepository(module, contextProvider.get());
  }

  public static OtherModule_ProvideOtherRepositoryFactory create(OtherModule module,
      Provider<Context> contextProvider) {
    return new OtherModule_ProvideOtherRepositoryFactory(module, contextProvider);
  }

  public static OtherRepository provideOtherRepository(OtherModule instance, Context context) {
    // Throws NullPointerException if the provides method returns null.
    return Preconditions.checkNotNullFromProvides(instance.provideOtherRepository(context));
  }
}
