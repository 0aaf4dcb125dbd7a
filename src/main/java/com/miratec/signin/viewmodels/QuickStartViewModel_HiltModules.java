/*
 * Makes QuickStartViewModel findable by Hilt's view model factory. KeyModule contributes the class
 * name to the key set, and BindsModule maps that same name to the injected instance.
 */
package com.miratec.signin.viewmodels;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class QuickStartViewModel_HiltModules {
  private QuickStartViewModel_HiltModules() {
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      return "com.miratec.signin.viewmodels.QuickStartViewModel";
    }
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * Keep this key identical to the string KeyModule.provide returns, or the two entries no
     * longer match.
     */
    @Binds
    @IntoMap
    @StringKey("com.miratec.signin.viewmodels.QuickStartViewModel")
    public abstract ViewModel binds(QuickStartViewModel vm);
  }
}
