/*
 * Registers PrimeStatusViewModel with Hilt's ViewModel support. BindsModule puts the view model
 * into a string-keyed map of ViewModel bindings, and KeyModule contributes the same class name to
 * a set of keys.
 */
package com.miratec.prime.ui;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Module;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class PrimeStatusViewModel_HiltModules {
  private PrimeStatusViewModel_HiltModules() {
  }

  @Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * This map key and the string that KeyModule.provide returns are the same fully qualified
     * class name.
     */
    @Binds
    @IntoMap
    @StringKey("com.miratec.prime.ui.PrimeStatusViewModel")
    public abstract ViewModel binds(PrimeStatusViewModel vm);
  }

  @Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      return "com.miratec.prime.ui.PrimeStatusViewModel";
    }
  }
}
