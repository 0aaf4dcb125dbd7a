package com.miratec.base

import android.app.Activity
import android.app.Application
import android.content.Context
import android.content.res.Configuration
import android.os.Bundle

/**
 * The app's Application: reachable from anywhere through [instance], it keeps the resumed activity
 * in [topActivity] and tells the listeners added with [addConfigurationChanged] of new settings.
 */
open class BaseApplication : Application() {

    /** Set once the start-up work has run, so a later entry point (a notification tap) skips it. */
    var appStart = false

    private val configurationChangedListeners = mutableListOf<(Configuration) -> Unit>()

    override fun attachBaseContext(base: Context?) {
        super.attachBaseContext(base)
        // Set before any content provider (App Startup) runs, so initializers can use it.
        instance = this
    }

    override fun onCreate() {
        super.onCreate()
        registerActivityLifecycleCallbacks(object : ActivityLifecycleCallbacks {
            override fun onActivityResumed(activity: Activity) {
                topActivity = activity
            }

            override fun onActivityPaused(activity: Activity) {
                if (topActivity == activity) topActivity = null
            }

            override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {}
            override fun onActivityStarted(activity: Activity) {}
            override fun onActivityStopped(activity: Activity) {}
            override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}
            override fun onActivityDestroyed(activity: Activity) {}
        })
    }

    fun addConfigurationChanged(listener: (Configuration) -> Unit) {
        configurationChangedListeners.add(listener)
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        configurationChangedListeners.forEach { it(newConfig) }
    }

    companion object {
        lateinit var instance: BaseApplication

        /** The resumed activity, or null while none is. */
        var topActivity: Activity? = null

        @JvmName("application")
        fun getInstance(): BaseApplication = instance
    }
}
