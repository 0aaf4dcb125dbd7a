/*
 * Registers FeedbackViewModel with Hilt's ViewModel lookup. BindsModule puts the instance into a
 * map under the class's name, and KeyModule adds the same name to a set of keys.
 */
package com.miratec.other;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Module;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class FeedbackViewModel_HiltModules {
  private FeedbackViewModel_HiltModules() {
  }

  @Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * Binds adds no code of its own; Dagger uses the view model's injected constructor for the map
     * value.
     */
    @Binds
    @IntoMap
    @StringKey("com.miratec.other.FeedbackViewModel")
    public abstract ViewModel binds(FeedbackViewModel vm);
  }

  @Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      // Kept identical to the map key in BindsModule, so the set entry and the map entry name the
      // same class.
      return "com.miratec.other.FeedbackViewModel";
    }
  }
}
