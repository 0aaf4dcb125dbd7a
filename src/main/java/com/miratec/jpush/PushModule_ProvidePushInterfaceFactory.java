/*
 * Supplies IPushInterface to Dagger from PushModule's single object. Because it has no providers,
 * the factory itself is one shared instance held in a nested class that loads on first use, and
 * each get() asks PushModule again.
 */
package com.miratec.jpush;

import com.miratec.base.push.IPushInterface;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class PushModule_ProvidePushInterfaceFactory implements Factory<IPushInterface> {
  @Override
  public IPushInterface get() {
    return providePushInterface();
  }

  public static PushModule_ProvidePushInterfaceFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static IPushInterface providePushInterface() {
    return Preconditions.checkNotNullFromProvides(PushModule.INSTANCE.providePushInterface());
  }

  private static final class InstanceHolder {
    private static final PushModule_ProvidePushInterfaceFactory INSTANCE = new PushModule_ProvidePushInterfaceFactory();
  }
}
