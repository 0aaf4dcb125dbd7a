/*
 * Exposes the SigninStartViewModel key as a dependency. The holder class builds one shared
 * instance on first create(), and provide() null-checks the value from KeyModule.provide.
 */
package com.miratec.signin.viewmodels;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class SigninStartViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static SigninStartViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    return Preconditions.checkNotNullFromProvides(SigninStartViewModel_HiltModules.KeyModule.provide());
  }

  private static final class InstanceHolder {
    private static final SigninStartViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new SigninStartViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
