package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.miratec.other.ui.NoInternetActivity;

import java.util.Map;

public class ARouter$$Group$$other implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    atlas.put("/other/NoInternetActivity", RouteMeta.build(RouteType.ACTIVITY, NoInternetActivity.class, "/other/nointernetactivity", "other", null, -1, -2147483648));
  }
}
