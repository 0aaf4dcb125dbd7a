package com.miratec.signin.viewmodels;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

/**
 * Registers SigninStartViewModel with Hilt's ViewModel lookup, keyed by its fully qualified class
 * name.
 */
public final class SigninStartViewModel_HiltModules {
  private SigninStartViewModel_HiltModules() {
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      // Must match the StringKey in BindsModule, since that string joins the key set to the
      // binding map.
      return "com.miratec.signin.viewmodels.SigninStartViewModel";
    }
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @StringKey("com.miratec.signin.viewmodels.SigninStartViewModel")
    public abstract ViewModel binds(SigninStartViewModel vm);
  }
}
