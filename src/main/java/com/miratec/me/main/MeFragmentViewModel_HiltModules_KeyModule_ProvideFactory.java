/*
 * Factory<String> around KeyModule.provide(). create() returns one shared instance from a nested
 * holder that the JVM initialises on first access. get() and the static provide() both yield the
 * class-name string, and they throw if the module returns null.
 */
package com.miratec.me.main;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class MeFragmentViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static MeFragmentViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    return Preconditions.checkNotNullFromProvides(MeFragmentViewModel_HiltModules.KeyModule.provide());
  }

  private static final class InstanceHolder {
    private static final MeFragmentViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new MeFragmentViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
