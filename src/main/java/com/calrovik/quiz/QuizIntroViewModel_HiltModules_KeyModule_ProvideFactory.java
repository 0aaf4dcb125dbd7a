/*
 * Supplies the QuizIntroViewModel key string from KeyModule as a Dagger Factory; create hands out
 * one shared instance that InstanceHolder builds lazily, and provide throws if the module returns
 * null.
 */
package com.calrovik.quiz;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class QuizIntroViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static QuizIntroViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    return Preconditions.checkNotNullFromProvides(QuizIntroViewModel_HiltModules.KeyModule.provide());
  }

  private static final class InstanceHolder {
    /**
     * Built on first access to InstanceHolder, which happens only through create.
     */
    private static final QuizIntroViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new QuizIntroViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
