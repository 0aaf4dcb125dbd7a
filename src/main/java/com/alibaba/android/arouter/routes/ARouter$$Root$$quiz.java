/*
 * Adds the quiz group to a caller-supplied route map.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.alibaba.android.arouter.facade.template.IRouteRoot;

import java.util.Map;

public class ARouter$$Root$$quiz implements IRouteRoot {
  @Override
  public void loadInto(Map<String, Class<? extends IRouteGroup>> routes) {
    // The map key is the group name, and the value is the class, not an instance.
    routes.put("quiz", ARouter$$Group$$quiz.class);
  }
}
