/*
 * Registers the questionnaire group in a caller-supplied route map.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.alibaba.android.arouter.facade.template.IRouteRoot;

import java.util.Map;

public class ARouter$$Root$$questionnaire implements IRouteRoot {
  @Override
  public void loadInto(Map<String, Class<? extends IRouteGroup>> routes) {
    // Stores the class, not an instance, and put overwrites any existing questionnaire entry.
    routes.put("questionnaire", ARouter$$Group$$questionnaire.class);
  }
}
