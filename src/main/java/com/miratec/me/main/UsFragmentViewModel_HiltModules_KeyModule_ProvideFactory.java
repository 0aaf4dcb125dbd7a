/*
 * Serves the UsFragmentViewModel key string as a Dagger Factory. create returns one shared
 * instance, and provide returns KeyModule's string after a null check.
 */
package com.miratec.me.main;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class UsFragmentViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static UsFragmentViewModel_HiltModules_KeyModule_ProvideFactory create() {
    // The holder class is initialized on first access, so the single instance is created lazily
    // when create is first called.
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    // Throws NullPointerException if KeyModule.provide returns null.
    return Preconditions.checkNotNullFromProvides(UsFragmentViewModel_HiltModules.KeyModule.provide());
  }

  private static final class InstanceHolder {
    private static final UsFragmentViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new UsFragmentViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
