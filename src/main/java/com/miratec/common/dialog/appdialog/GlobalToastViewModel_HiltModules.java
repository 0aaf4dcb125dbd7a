/*
 * Registers GlobalToastViewModel with Hilt's view model support: BindsModule puts the instance
 * into a ViewModel map keyed by its class name, and KeyModule adds that name to a set of strings.
 */
package com.miratec.common.dialog.appdialog;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class GlobalToastViewModel_HiltModules {
  private GlobalToastViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * The map key must equal the string KeyModule provides so the two entries match.
     */
    @Binds
    @IntoMap
    @StringKey("com.miratec.common.dialog.appdialog.GlobalToastViewModel")
    public abstract ViewModel binds(GlobalToastViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      return "com.miratec.common.dialog.appdialog.GlobalToastViewModel";
    }
  }
}
