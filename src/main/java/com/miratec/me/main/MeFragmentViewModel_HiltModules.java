/*
 * Registers MeFragmentViewModel for Hilt view model creation in two halves. BindsModule places the
 * view model into a map of ViewModel bindings under its fully qualified class name. KeyModule
 * contributes that same name to a string set. Both literals must be edited together if the class
 * moves.
 */
package com.miratec.me.main;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Module;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class MeFragmentViewModel_HiltModules {
  private MeFragmentViewModel_HiltModules() {
  }

  @Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @StringKey("com.miratec.me.main.MeFragmentViewModel")
    public abstract ViewModel binds(MeFragmentViewModel vm);
  }

  @Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      return "com.miratec.me.main.MeFragmentViewModel";
    }
  }
}
