/*
 * Registers GameIntroViewModel with Hilt's ViewModel lookup. BindsModule adds the injected
 * instance to a ViewModel map under the fully qualified class name. KeyModule contributes that
 * same name to a set of strings, and the two literals are identical.
 */
package com.miratec.calrovik.pairgame;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class GameIntroViewModel_HiltModules {
  /**
   * The private constructor blocks instantiation; the class only groups its two nested modules.
   */
  private GameIntroViewModel_HiltModules() {
  }

  @dagger.Module
  public static abstract class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @StringKey("com.miratec.calrovik.pairgame.GameIntroViewModel")
    public abstract ViewModel binds(GameIntroViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      return "com.miratec.calrovik.pairgame.GameIntroViewModel";
    }
  }
}
