package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IProviderGroup;
import com.miratec.common.notification.NotificationProviderImpl;
import com.miratec.common.provider.BaseProviderImpl;

import java.util.Map;

public class ARouter$$Providers$$common implements IProviderGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> providers) {
    providers.put("com.miratec.base.arouter.provider.BaseProvider", RouteMeta.build(RouteType.PROVIDER, BaseProviderImpl.class, "/common/BaseProvider", "common", null, -1, -2147483648));
    providers.put("com.miratec.common.notification.INotificationProvider", RouteMeta.build(RouteType.PROVIDER, NotificationProviderImpl.class, "/common/providerNotification", "common", null, -1, -2147483648));
  }
}
