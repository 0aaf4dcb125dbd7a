/*
 * Registers SoulMateViewModel with Hilt's ViewModel support. BindsModule puts the ViewModel into a
 * map keyed by its fully qualified class name, and KeyModule adds that same name to a string set.
 * A rename must change both strings.
 */
package com.calrovik.soulmate.viewmodel;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class SoulMateViewModel_HiltModules {
  private SoulMateViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @StringKey("com.calrovik.soulmate.viewmodel.SoulMateViewModel")
    public abstract ViewModel binds(SoulMateViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      return "com.calrovik.soulmate.viewmodel.SoulMateViewModel";
    }
  }
}
