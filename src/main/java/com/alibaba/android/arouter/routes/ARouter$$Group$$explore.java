package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.telvinor.explore.ui.ExploreFragment;
import com.telvinor.explore.ui.ExploreListActivity;

import java.util.Map;

public class ARouter$$Group$$explore implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    atlas.put("/explore/ExploreFragment", RouteMeta.build(RouteType.FRAGMENT, ExploreFragment.class, "/explore/explorefragment", "explore", null, -1, -2147483648));
    atlas.put("/explore/ExploreListActivity", RouteMeta.build(RouteType.ACTIVITY, ExploreListActivity.class, "/explore/explorelistactivity", "explore", null, -1, -2147483648));
  }
}
