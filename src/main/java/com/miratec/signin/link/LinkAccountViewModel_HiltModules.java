/*
 * Makes LinkAccountViewModel findable by Hilt's view model factory. KeyModule adds the class name
 * to a set of keys, and BindsModule puts the injected instance into a map under that same string.
 */
package com.miratec.signin.link;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class LinkAccountViewModel_HiltModules {
  private LinkAccountViewModel_HiltModules() {
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      return "com.miratec.signin.link.LinkAccountViewModel";
    }
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * This map key must stay identical to the string KeyModule.provide returns.
     */
    @Binds
    @IntoMap
    @StringKey("com.miratec.signin.link.LinkAccountViewModel")
    public abstract ViewModel binds(LinkAccountViewModel vm);
  }
}
