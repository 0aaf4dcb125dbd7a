/*
 * Registers CancelSubscribeViewModel, which TermsOfServiceActivity obtains through viewModels(),
 * for Hilt view model creation. BindsModule maps the view model under its fully qualified class
 * name. KeyModule adds that same name to a set of strings. The two identical literals must be kept
 * in step.
 */
package com.miratec.me.serviceterms;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Module;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class CancelSubscribeViewModel_HiltModules {
  private CancelSubscribeViewModel_HiltModules() {
  }

  @Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @StringKey("com.miratec.me.serviceterms.CancelSubscribeViewModel")
    public abstract ViewModel binds(CancelSubscribeViewModel vm);
  }

  @Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      return "com.miratec.me.serviceterms.CancelSubscribeViewModel";
    }
  }
}
