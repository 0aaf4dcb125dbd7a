package com.alibaba.android.arouter.core;

import com.alibaba.android.arouter.facade.template.IProviderGroup;
import com.alibaba.android.arouter.facade.template.IRouteRoot;
import com.alibaba.android.arouter.routes.ARouter$$Providers$$arouterapi;
import com.alibaba.android.arouter.routes.ARouter$$Providers$$common;
import com.alibaba.android.arouter.routes.ARouter$$Providers$$prime;
import com.alibaba.android.arouter.routes.ARouter$$Root$$prime;
import com.alibaba.android.arouter.routes.ARouter$$Root$$me;
import com.alibaba.android.arouter.routes.ARouter$$Root$$anniversary;
import com.alibaba.android.arouter.routes.ARouter$$Root$$arouterapi;
import com.alibaba.android.arouter.routes.ARouter$$Root$$common;
import com.alibaba.android.arouter.routes.ARouter$$Root$$other;
import com.alibaba.android.arouter.routes.ARouter$$Root$$pairpartner;
import com.alibaba.android.arouter.routes.ARouter$$Root$$game;
import com.alibaba.android.arouter.routes.ARouter$$Root$$discuss;
import com.alibaba.android.arouter.routes.ARouter$$Root$$explore;
import com.alibaba.android.arouter.routes.ARouter$$Root$$questionnaire;
import com.alibaba.android.arouter.routes.ARouter$$Root$$signin;
import com.alibaba.android.arouter.routes.ARouter$$Root$$quiz;
import com.alibaba.android.arouter.routes.ARouter$$Root$$today;

/**
 * The app's route classes. ARouter's Gradle plugin would register them in
 * LogisticsCenter.loadRouterMap(); without it ARouter scans the dex files, which finds nothing under
 * Robolectric, so ARouterInitializer calls register() before ARouter.init. A route module adds its
 * ARouter$$Root$$ and ARouter$$Providers$$ classes to these two lists.
 */
public final class AppRoutes {
  private static final IRouteRoot[] ROOTS = {
      new ARouter$$Root$$arouterapi(),
      new ARouter$$Root$$common(),
      new ARouter$$Root$$anniversary(),
      new ARouter$$Root$$questionnaire(),
      new ARouter$$Root$$signin(),
      new ARouter$$Root$$other(),
      new ARouter$$Root$$game(),
      new ARouter$$Root$$quiz(),
      new ARouter$$Root$$discuss(),
      new ARouter$$Root$$explore(),
      new ARouter$$Root$$pairpartner(),
      new ARouter$$Root$$today(),
      new ARouter$$Root$$prime(),
      new ARouter$$Root$$me(),
  };

  private static final IProviderGroup[] PROVIDERS = {
      new ARouter$$Providers$$arouterapi(),
      new ARouter$$Providers$$common(),
      new ARouter$$Providers$$prime(),
  };

  private AppRoutes() {
  }

  public static void register() {
    for (IRouteRoot root : ROOTS) {
      root.loadInto(Warehouse.groupsIndex);
    }
    for (IProviderGroup providers : PROVIDERS) {
      providers.loadInto(Warehouse.providersIndex);
    }
  }
}
