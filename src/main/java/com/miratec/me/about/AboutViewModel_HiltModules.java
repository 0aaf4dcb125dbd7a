/*
 * Registers AboutViewModel with Hilt under one class-name string, used twice. BindsModule puts the
 * view model into the ViewModel map under that key, and KeyModule adds the same key to a set. The
 * two strings must match exactly for the view model to be found.
 */
package com.miratec.me.about;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Module;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class AboutViewModel_HiltModules {
  private AboutViewModel_HiltModules() {
  }

  @Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @StringKey("com.miratec.me.about.AboutViewModel")
    public abstract ViewModel binds(AboutViewModel vm);
  }

  @Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      return "com.miratec.me.about.AboutViewModel";
    }
  }
}
