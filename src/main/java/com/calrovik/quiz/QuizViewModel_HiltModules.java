/*
 * Registers QuizViewModel with Dagger multibindings: BindsModule maps it as a ViewModel under its
 * class name, and KeyModule contributes that same name to a string set.
 */
package com.calrovik.quiz;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class QuizViewModel_HiltModules {
  private QuizViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @StringKey("com.calrovik.quiz.QuizViewModel")
    public abstract ViewModel binds(QuizViewModel viewModel);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      // Equals the StringKey on binds; the two strings must change together.
      return "com.calrovik.quiz.QuizViewModel";
    }
  }
}
