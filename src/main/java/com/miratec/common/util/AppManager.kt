package com.miratec.common.util

import android.app.Activity
import android.app.Application
import android.os.Bundle

/**
 * The app's living activities in creation order. ARouterInitializer registers it as the
 * application's lifecycle callbacks, before AppActivityCacheDependency, which asks it.
 */
enum class AppManager : Application.ActivityLifecycleCallbacks {
    INSTANCE;

    private val activities = ArrayList<Activity>()

    fun activitySize(): Int = activities.size

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
        activities.add(activity)
    }

    override fun onActivityDestroyed(activity: Activity) {
        activities.remove(activity)
    }

    override fun onActivityStarted(activity: Activity) {}

    override fun onActivityResumed(activity: Activity) {}

    override fun onActivityPaused(activity: Activity) {}

    override fun onActivityStopped(activity: Activity) {}

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}

    companion object {
        /**
         * The newest living activity of [activityClass] or a subclass of it.
         */
        fun findActivity(activityClass: Class<*>): Activity? =
            INSTANCE.activities.lastOrNull { activityClass.isInstance(it) }

        fun currentActivity(): Activity? = INSTANCE.activities.lastOrNull()

        fun finishAllActivity() = INSTANCE.activities.toList().forEach { it.finish() }

        fun finishAllActivityExcept(activityClass: Class<*>) =
            INSTANCE.activities.filterNot { activityClass.isInstance(it) }.forEach { it.finish() }
    }
}
