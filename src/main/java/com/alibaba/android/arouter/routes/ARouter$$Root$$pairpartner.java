/*
 * Adds one route group entry to a caller-supplied map.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.alibaba.android.arouter.facade.template.IRouteRoot;

import java.util.Map;

public class ARouter$$Root$$pairpartner implements IRouteRoot {
  @Override
  public void loadInto(Map<String, Class<? extends IRouteGroup>> routes) {
    // The key keeps its capital P, and put overwrites any earlier "pairPartner" entry.
    routes.put("pairPartner", ARouter$$Group$$pairPartner.class);
  }
}
