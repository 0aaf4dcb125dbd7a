/*
 * Registers AnniversaryViewModel with Hilt's ViewModel lookup in two parts. BindsModule puts the
 * view model into a string-keyed map of ViewModel bindings. KeyModule adds the same fully
 * qualified class name to a set of strings. The two strings must stay identical so that the set
 * entry matches the map key.
 */
package com.calrovik.anniversary.viewmodel;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class AnniversaryViewModel_HiltModules {
  private AnniversaryViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @StringKey("com.calrovik.anniversary.viewmodel.AnniversaryViewModel")
    public abstract ViewModel binds(AnniversaryViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      return "com.calrovik.anniversary.viewmodel.AnniversaryViewModel";
    }
  }
}
