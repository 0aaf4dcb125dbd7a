package com.miratec.common.util

import com.alibaba.android.arouter.facade.enums.RouteType
import com.alibaba.android.arouter.facade.model.RouteMeta
import com.alibaba.android.arouter.launcher.ARouter

/**
 * Registers [page] at [path], for routes whose screens are not in the compile list yet.
 */
fun route(path: String, page: Class<*>) = ARouter.getInstance().addRouteGroup {
    it[path] = RouteMeta.build(RouteType.ACTIVITY, page, path, path.split("/")[1], null, -1, Int.MIN_VALUE)
}
