package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.miratec.common.notification.NotificationProviderImpl;
import com.miratec.common.provider.BaseProviderImpl;
import com.miratec.common.webview.BaseWebViewActivity;

import java.util.Map;

public class ARouter$$Group$$common implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    atlas.put("/common/MiratecWebViewActivity", RouteMeta.build(RouteType.ACTIVITY, BaseWebViewActivity.class, "/common/miratecwebviewactivity", "common", null, -1, -2147483648));
    atlas.put("/common/BaseProvider", RouteMeta.build(RouteType.PROVIDER, BaseProviderImpl.class, "/common/baseprovider", "common", null, -1, -2147483648));
    atlas.put("/common/providerNotification", RouteMeta.build(RouteType.PROVIDER, NotificationProviderImpl.class, "/common/providernotification", "common", null, -1, -2147483648));
  }
}
