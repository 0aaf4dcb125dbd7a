/*
 * Registers SignInViewModel with Hilt's view model lookup. KeyModule adds its class name to the
 * key set, and BindsModule binds the instance into a map under the same name.
 */
package com.miratec.signin.viewmodels;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class SignInViewModel_HiltModules {
  private SignInViewModel_HiltModules() {
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      return "com.miratec.signin.viewmodels.SignInViewModel";
    }
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * Must match the string from KeyModule.provide exactly for the lookup to pair the entries.
     */
    @Binds
    @IntoMap
    @StringKey("com.miratec.signin.viewmodels.SignInViewModel")
    public abstract ViewModel binds(SignInViewModel vm);
  }
}
