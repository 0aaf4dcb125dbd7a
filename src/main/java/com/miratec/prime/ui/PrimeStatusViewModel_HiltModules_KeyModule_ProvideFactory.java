/*
 * Exposes KeyModule's view model key as a Dagger Factory. get() and the static provide() both
 * delegate to KeyModule.provide() and reject a null result. create() returns one shared instance,
 * which is built when the nested holder class is first loaded.
 */
package com.miratec.prime.ui;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class PrimeStatusViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static PrimeStatusViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    return Preconditions.checkNotNullFromProvides(PrimeStatusViewModel_HiltModules.KeyModule.provide());
  }

  private static final class InstanceHolder {
    private static final PrimeStatusViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new PrimeStatusViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
