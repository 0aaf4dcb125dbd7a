/*
 * Serves KeyModule's key string to Dagger. create() returns one shared instance, built when its
 * holder class is first loaded, and get() and provide() both call KeyModule.provide and throw on a
 * null result.
 */
package com.miratec.common.dialog.appdialog;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class GlobalToastViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static GlobalToastViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    return Preconditions.checkNotNullFromProvides(GlobalToastViewModel_HiltModules.KeyModule.provide());
  }

  private static final class InstanceHolder {
    private static final GlobalToastViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new GlobalToastViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
