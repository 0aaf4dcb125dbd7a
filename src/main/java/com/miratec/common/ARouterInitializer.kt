package com.miratec.common

import android.app.Application
import android.content.Context
import androidx.startup.Initializer
import com.alibaba.android.arouter.core.AppRoutes
import com.alibaba.android.arouter.launcher.ARouter
import com.miratec.common.util.AppActivityCacheDependency
import com.miratec.common.util.AppManager

/**
 * Starts ARouter with the app's routes, and the activity tracking that navigation relies on.
 */
class ARouterInitializer : Initializer<String> {
    override fun create(context: Context): String {
        AppRoutes.register()
        ARouter.init(context as Application)
        // AppManager first: AppActivityCacheDependency asks it about the activity just created.
        context.registerActivityLifecycleCallbacks(AppManager.INSTANCE)
        context.registerActivityLifecycleCallbacks(AppActivityCacheDependency.INSTANCE)
        return "ARouter"
    }

    override fun dependencies(): MutableList<Class<out Initializer<*>>> {
        return mutableListOf()
    }
}
