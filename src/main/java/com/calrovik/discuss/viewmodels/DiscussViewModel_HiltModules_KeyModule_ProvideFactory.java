/*
 * Serves the DiscussViewModel key string from KeyModule.provide as a Dagger factory. The factory
 * holds no state, so create() returns one shared instance, built the first time the nested holder
 * class is loaded.
 */
package com.calrovik.discuss.viewmodels;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class DiscussViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static DiscussViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    // checkNotNullFromProvides throws if the module returns null.
    return Preconditions.checkNotNullFromProvides(DiscussViewModel_HiltModules.KeyModule.provide());
  }

  private static final class InstanceHolder {
    private static final DiscussViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new DiscussViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
