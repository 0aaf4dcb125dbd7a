/*
 * Supplies the PairViewModel key string from KeyModule.provide and rejects null through
 * Preconditions. The factory holds no state, so create returns one shared instance. That instance
 * is kept in the nested InstanceHolder, which the JVM initializes only on first access.
 */
package com.miratec.calrovik.pair;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class PairViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static PairViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    return Preconditions.checkNotNullFromProvides(PairViewModel_HiltModules.KeyModule.provide());
  }

  private static final class InstanceHolder {
    private static final PairViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new PairViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
