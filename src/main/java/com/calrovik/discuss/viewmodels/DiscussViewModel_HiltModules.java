/*
 * Registers DiscussViewModel with Hilt's ViewModel lookup. BindsModule puts the view model into a
 * string-keyed map of ViewModel bindings. KeyModule adds the same fully qualified class name to a
 * set of strings. The two strings must stay identical so that the set entry matches the map key.
 */
package com.calrovik.discuss.viewmodels;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class DiscussViewModel_HiltModules {
  private DiscussViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @StringKey("com.calrovik.discuss.viewmodels.DiscussViewModel")
    public abstract ViewModel binds(DiscussViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      return "com.calrovik.discuss.viewmodels.DiscussViewModel";
    }
  }
}
