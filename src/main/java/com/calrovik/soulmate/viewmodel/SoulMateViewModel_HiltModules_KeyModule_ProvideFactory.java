/*
 * Wraps KeyModule.provide() as a Dagger Factory, so get and the static provide both return the
 * SoulMateViewModel class-name key, checked non-null. create hands out one shared instance, built
 * by the holder class on first use.
 */
package com.calrovik.soulmate.viewmodel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class SoulMateViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static SoulMateViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    return Preconditions.checkNotNullFromProvides(SoulMateViewModel_HiltModules.KeyModule.provide());
  }

  private static final class InstanceHolder {
    private static final SoulMateViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new SoulMateViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
