/*
 * Pair of Dagger modules that register DiscussViewModel. BindsModule adds it to a map of ViewModel
 * keyed by its fully qualified class name, and KeyModule adds that same name to a set of strings.
 */
package com.telvinor.explore.viewmodels;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class DiscussViewModel_HiltModules {
  /**
   * Holder for the nested modules only; the private constructor means it is never instantiated.
   */
  private DiscussViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @StringKey("com.telvinor.explore.viewmodels.DiscussViewModel")
    public abstract ViewModel binds(DiscussViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      // Must equal the StringKey on BindsModule.binds, since that string links the set entry to
      // the map entry; renaming the class means editing both literals.
      return "com.telvinor.explore.viewmodels.DiscussViewModel";
    }
  }
}
