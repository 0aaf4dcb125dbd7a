/*
 * Factory<String> around KeyModule.provide(). create() returns one shared instance from a nested
 * holder that the JVM builds on first use. get() and the static provide() both return the view
 * model's class-name string, and they throw if the module ever returns null.
 */
package com.miratec.me.serviceterms;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class CancelSubscribeViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static CancelSubscribeViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    return Preconditions.checkNotNullFromProvides(CancelSubscribeViewModel_HiltModules.KeyModule.provide());
  }

  private static final class InstanceHolder {
    private static final CancelSubscribeViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new CancelSubscribeViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
