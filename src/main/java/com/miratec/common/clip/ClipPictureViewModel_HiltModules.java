/*
 * Registers ClipPictureViewModel with Hilt's view model support: BindsModule puts the instance
 * into a ViewModel map under its class name, and KeyModule adds that same name to a set of
 * strings.
 */
package com.miratec.common.clip;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class ClipPictureViewModel_HiltModules {
  private ClipPictureViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * This map key must equal the string KeyModule provides, or the two entries stop matching.
     */
    @Binds
    @IntoMap
    @StringKey("com.miratec.common.clip.ClipPictureViewModel")
    public abstract ViewModel binds(ClipPictureViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      return "com.miratec.common.clip.ClipPictureViewModel";
    }
  }
}
