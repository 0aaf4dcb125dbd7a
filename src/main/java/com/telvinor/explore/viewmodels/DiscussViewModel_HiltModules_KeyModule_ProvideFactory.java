/*
 * Factory for KeyModule's string contribution. create always returns one shared instance, and both
 * get and provide return the module's string after a null check.
 */
package com.telvinor.explore.viewmodels;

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
    return Preconditions.checkNotNullFromProvides(DiscussViewModel_HiltModules.KeyModule.provide());
  }

  /**
   * The JVM initializes this holder on the first create() call, which makes the shared instance
   * lazy and thread-safe without locking.
   */
  private static final class InstanceHolder {
    private static final DiscussViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new DiscussViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
