/*
 * Factory that builds MeRepository by delegating to MeRepositoryModule.provideMeRepository. It
 * holds the module instance and providers for the application context and UserRepository. get()
 * asks both providers for values on every call and passes them through the static
 * provideMeRepository. That method throws if the module returns null. This class does not cache
 * the result, so the single shared instance comes from the component that wraps this factory under
 * @Singleton.
 */
package com.miratec.me.network;

import android.content.Context;

import com.miratec.base.user.UserRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class MeRepositoryModule_ProvideMeRepositoryFactory implements Factory<MeRepository> {
  private final MeRepositoryModule module;

  private final Provider<Context> contextProvider;

  private final Provider<UserRepository> userRepositoryProvider;

  public MeRepositoryModule_ProvideMeRepositoryFactory(MeRepositoryModule module,
      Provider<Context> contextProvider, Provider<UserRepository> userRepositoryProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.userRepositoryProvider = userRepositoryProvider;
  }

  @Override
  public MeRepository get() {
    // Each call fetches fresh values from both providers before delegating, so this factory adds
    // no caching of its own.
    return provideMeRepository(module, contextProvider.get(), userRepositoryProvider.get());
  }

  public static MeRepositoryModule_ProvideMeRepositoryFactory create(MeRepositoryModule module,
      Provider<Context> contextProvider, Provider<UserRepository> userRepositoryProvider) {
    return new MeRepositoryModule_ProvideMeRepositoryFactory(module, contextProvider, userRepositoryProvider);
  }

  public static MeRepository provideMeRepository(MeRepositoryModule instance, Context context,
      UserRepository userRepository) {
    // The module's instance method is invoked, so the module object passed to create() must be
    // non-null.
    return Preconditions.checkNotNullFromProvides(instance.provideMeRepository(context, userRepository));
  }
}
