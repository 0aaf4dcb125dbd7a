/*
 * Exposes the LinkAccountViewModel key string as a dependency. create() returns one shared
 * instance that the holder class builds lazily on first use, and provide() forwards to
 * KeyModule.provide with a null check.
 */
package com.miratec.signin.link;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class LinkAccountViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static LinkAccountViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    return Preconditions.checkNotNullFromProvides(LinkAccountViewModel_HiltModules.KeyModule.provide());
  }

  private static final class InstanceHolder {
    private static final LinkAccountViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new LinkAccountViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
