/*
 * Registers ProfileViewModel for Hilt view model creation in two halves. BindsModule adds the view
 * model to a map of ViewModel bindings keyed by its fully qualified class name. KeyModule adds the
 * same name to a string set. Both literals have to change together if the class is renamed.
 */
package com.miratec.me.profile;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Module;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class ProfileViewModel_HiltModules {
  private ProfileViewModel_HiltModules() {
  }

  @Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @StringKey("com.miratec.me.profile.ProfileViewModel")
    public abstract ViewModel binds(ProfileViewModel vm);
  }

  @Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      return "com.miratec.me.profile.ProfileViewModel";
    }
  }
}
