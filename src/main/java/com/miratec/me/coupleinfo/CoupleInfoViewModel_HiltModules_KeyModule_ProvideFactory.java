/*
 * Factory<String> around KeyModule.provide(). create() returns one shared instance held in a
 * nested holder class, which the JVM builds on first access. Both get() and the static provide()
 * return the class-name string, and they throw if the module ever yields null.
 */
package com.miratec.me.coupleinfo;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class CoupleInfoViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static CoupleInfoViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    return Preconditions.checkNotNullFromProvides(CoupleInfoViewModel_HiltModules.KeyModule.provide());
  }

  private static final class InstanceHolder {
    private static final CoupleInfoViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new CoupleInfoViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
