package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.calrovik.discuss.ui.DiscussFragment;

import java.util.Map;

public class ARouter$$Group$$discuss implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    atlas.put("/discuss/DiscussFragment", RouteMeta.build(RouteType.FRAGMENT, DiscussFragment.class, "/discuss/discussfragment", "discuss", null, -1, -2147483648));
  }
}
