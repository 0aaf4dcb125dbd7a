/*
 * Serves KeyModule's key string to Dagger. create() returns one shared instance, built when the
 * holder class is first loaded, and get() and provide() both call KeyModule.provide and throw if
 * it returns null.
 */
package com.miratec.common.clip;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ClipPictureViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static ClipPictureViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    return Preconditions.checkNotNullFromProvides(ClipPictureViewModel_HiltModules.KeyModule.provide());
  }

  private static final class InstanceHolder {
    private static final ClipPictureViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new ClipPictureViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
