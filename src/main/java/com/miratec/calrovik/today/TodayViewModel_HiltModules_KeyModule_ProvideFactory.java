/*
 * Supplies KeyModule's view-model key string as a Dagger factory. create returns one shared
 * instance, built when InstanceHolder is first used. provide rejects a null result from
 * KeyModule.provide.
 */
package com.miratec.calrovik.today;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class TodayViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static TodayViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    return Preconditions.checkNotNullFromProvides(TodayViewModel_HiltModules.KeyModule.provide());
  }

  private static final class InstanceHolder {
    private static final TodayViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new TodayViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
