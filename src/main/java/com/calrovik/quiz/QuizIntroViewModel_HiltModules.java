/*
 * Registers QuizIntroViewModel with Dagger multibindings: BindsModule puts it into a ViewModel map
 * keyed by its class name, and KeyModule adds that same name to a string set.
 */
package com.calrovik.quiz;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class QuizIntroViewModel_HiltModules {
  private QuizIntroViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @StringKey("com.calrovik.quiz.QuizIntroViewModel")
    public abstract ViewModel binds(QuizIntroViewModel viewModel);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      // Equals the StringKey on binds; changing one without the other leaves the set entry and the
      // map key out of step.
      return "com.calrovik.quiz.QuizIntroViewModel";
    }
  }
}
