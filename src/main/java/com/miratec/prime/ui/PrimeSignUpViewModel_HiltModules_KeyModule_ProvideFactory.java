/*
 * Supplies KeyModule's view model key as a Dagger Factory. get() and the static provide() both
 * call KeyModule.provide() and fail if it returns null. create() hands out one shared instance,
 * which is built when the nested holder class is first loaded.
 */
package com.miratec.prime.ui;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class PrimeSignUpViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static PrimeSignUpViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    return Preconditions.checkNotNullFromProvides(PrimeSignUpViewModel_HiltModules.KeyModule.provide());
  }

  private static final class InstanceHolder {
    private static final PrimeSignUpViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new PrimeSignUpViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
