/*
 * Registers CoupleInfoViewModel for Hilt view model creation in two halves. BindsModule adds the
 * view model to a map of ViewModel bindings keyed by its fully qualified class name. KeyModule
 * adds that same name to a set of strings. The two literals are identical, and renaming the class
 * means changing both.
 */
package com.miratec.me.coupleinfo;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Module;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class CoupleInfoViewModel_HiltModules {
  private CoupleInfoViewModel_HiltModules() {
  }

  @Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @StringKey("com.miratec.me.coupleinfo.CoupleInfoViewModel")
    public abstract ViewModel binds(CoupleInfoViewModel vm);
  }

  @Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      return "com.miratec.me.coupleinfo.CoupleInfoViewModel";
    }
  }
}
