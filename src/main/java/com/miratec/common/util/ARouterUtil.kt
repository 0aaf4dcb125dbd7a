/*
 * Helpers that turn an ARouter path into a Postcard and resolve it with LogisticsCenter.completion
 * to learn its route type and destination class. The result is then used to report the class,
 * build an Intent, or navigate. Non-activity routes give false or null. The go overloads skip
 * completion and leave unknown paths to ARouter's own navigation handling.
 */
package com.miratec.common.util

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle

import androidx.fragment.app.Fragment

import com.alibaba.android.arouter.core.LogisticsCenter
import com.alibaba.android.arouter.exception.NoRouteFoundException
import com.alibaba.android.arouter.facade.Postcard
import com.alibaba.android.arouter.facade.enums.RouteType
import com.alibaba.android.arouter.launcher.ARouter

/**
 * 根据传入的路径通过[ARouter]获取路由信息,如果路径对应的页面为[Activity]页面则以[Postcard]回调[block]并返回true.
 */
fun getARouterActivityClass(
    path: String,
    block: (Postcard) -> Unit
): Boolean {
    // Only NoRouteFoundException is caught here; any other exception from build or completion
    // reaches the caller.
    try {
        val postcard = ARouter.getInstance().build(path)
        LogisticsCenter.completion(postcard)
        return if (postcard.type == RouteType.ACTIVITY) {
            block.invoke(postcard)
            true
        } else {
            false
        }
    } catch (t: NoRouteFoundException) {
        t.printStackTrace()
    }
    return false
}

/**
 * Unlike getARouterActivityClass, any Exception, not only a missing route, becomes null here.
 */
fun getActivityByARouter(path: String): Class<*>? {
    try {
        val postcard = ARouter.getInstance().build(path)
        LogisticsCenter.completion(postcard)
        return if (postcard.type == RouteType.ACTIVITY) {
            postcard.destination
        } else {
            null
        }
    } catch (t: Exception) {
        t.printStackTrace()
    }
    return null
}

/**
 * 判断某个路径的Class是否与参数activity的Class一样
 */
fun Activity?.isActivityJustThePath(path: String?): Boolean {
    if (this == null || path.isNullOrEmpty()) {
        return false
    } else {
        val targetActivityClass = getActivityByARouter(path) ?: return false
        // This is exact class equality, so a subclass of the route's destination does not match.
        return javaClass == targetActivityClass
    }
}

/**
 * 获取到一个[Postcard]对象,该对象可以用于做比较复杂的跳转如[Postcard.navigation].
 */
fun getARouterPage(path: String): Postcard {
    return ARouter.getInstance().build(path)
}

/**
 * 尝试将[Postcard]转换为[Intent],如果不是有效的Activity路由,则会返回null.
 */
fun Postcard.toActivityIntent(context: Context): Intent? {
    return try {
        // Completion throws for an unknown path, and the catch turns that into null; extras
        // already put on this Postcard are copied onto the Intent.
        LogisticsCenter.completion(this)
        if (type == RouteType.ACTIVITY) {
            val intent = Intent()
            intent.setClass(context, destination)
            intent.putExtras(extras)
            intent
        } else {
            null
        }
    } catch (t: Exception) {
        t.printStackTrace()
        null
    }
}

/**
 * 通过ARouter跳转到指定页面，没有识别到正确页面可以跟进ARouter的日志查看原因.
 */
fun Activity.go(path: String, callback: (Bundle.() -> Unit)? = null) {
    ARouter.getInstance().build(path).with(callback?.let { Bundle().also(it) }).navigation(this)
}

/**
 * 通过ARouter跳转到指定页面，没有识别到正确页面可以跟进ARouter的日志查看原因.
 */
fun Fragment.go(path: String, callback: (Bundle.() -> Unit)? = null) {
    // Navigation is silently skipped when the fragment is detached or its host activity is already
    // destroyed.
    activity?.takeUnless { it.isDestroyed }?.run {
        ARouter.getInstance().build(path).with(callback?.let { Bundle().also(it) }).navigation(this)
    }
}

/**
 * 通过ARouter跳转到指定页面，[callback]填写参数.
 */
@JvmName("goFrom")
fun go(activity: Activity, path: String, callback: ((Bundle) -> Unit)? = null) = activity.go(path, callback)
