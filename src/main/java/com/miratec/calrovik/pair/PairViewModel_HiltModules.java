/*
 * Registers PairViewModel with Hilt's ViewModel lookup under its fully qualified class name.
 * BindsModule puts the injected PairViewModel into a map of ViewModel keyed by that string.
 * KeyModule adds the same string to a set of keys, and both modules use the identical literal.
 */
package com.miratec.calrovik.pair;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class PairViewModel_HiltModules {
  /**
   * The private constructor blocks instantiation; the class only groups the two modules.
   */
  private PairViewModel_HiltModules() {
  }

  @dagger.Module
  public static abstract class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @StringKey("com.miratec.calrovik.pair.PairViewModel")
    public abstract ViewModel binds(PairViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      return "com.miratec.calrovik.pair.PairViewModel";
    }
  }
}
