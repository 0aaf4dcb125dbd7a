package com.miratec.calrovik

import android.app.Activity
import android.app.Application
import android.content.ContextWrapper
import android.content.Intent
import android.content.res.Resources
import android.os.Bundle
import android.os.Looper
import android.view.Choreographer
import androidx.compose.ui.platform.AndroidUiDispatcher
import coil.Coil
import com.alibaba.android.arouter.core.LogisticsCenter
import com.miratec.common.util.AppActivityCacheDependency
import com.miratec.common.util.AppManager
import com.miratec.mmkv.DefaultMMKVManager
import com.miratec.server.CalroVikServer
import com.tencent.mmkv.MMKV
import java.io.File
import java.time.Duration
import kotlin.coroutines.ContinuationInterceptor
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowChoreographer

/**
 * The started app (a test run by [AppRunner]) with the server replacement and the `host` setting
 * pointed at it before the app starts; [start] opens screens as Android does.
 */
class AppSession {
    val server = CalroVikServer.start().also {
        // The setting is stored before the app's process starts, as on a device: in the store's file
        // under the folder Robolectric gives the app's data.
        val data = RuntimeEnvironment.getTempDirectory().createIfNotExists("com.miratec.calrovik-dataDir").toFile()
        MMKV.initialize(object : ContextWrapper(null) { override fun getFilesDir() = File(data, "files") })
        DefaultMMKVManager.INSTANCE.put("host", it.host)
        // Frames then come with the clock, so an endless animation doesn't keep the looper busy.
        ShadowChoreographer.setPaused(true)
    }
    val app = RuntimeEnvironment.getApplication()!!.also(::freshProcess)

    /**
     * Ends the test: stops the server and empties the MMKV store, which App Startup keeps
     * statically from the first test on, so the next test's app starts with none of this one's data.
     */
    fun stop() {
        server.stop()
        MMKV.defaultMMKV().clearAll()
    }

    /**
     * Starts [intent]'s screen (the launcher's by default), then each screen the app opens after
     * it, running the main looper and its clock meanwhile; the last one.
     */
    fun start(intent: Intent = app.packageManager.getLaunchIntentForPackage(app.packageName)!!): Activity {
        @Suppress("UNCHECKED_CAST")
        val screen = Robolectric.buildActivity(Class.forName(intent.component!!.className) as Class<Activity>, intent).setup().get()
        repeat(50) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            shadowOf(app).nextStartedActivity?.let { return start(it) }
            Thread.sleep(10)
        }
        return screen
    }
}

/**
 * Android starts the app in a new process each time; these tests share one, whose statics keep the
 * run's first app: ARouter's context and providers, the activity cache and list, Coil's image loader
 * (with the loads it had running), and Compose's main frame dispatcher with its Choreographer, whose
 * frame asked for when that test's looper was cleared never comes. They are pointed at [app] and
 * reset. And the app's loading dialogs show the Material spinner, whose drawable class Robolectric
 * can't load through ResourceWrapper's system class loader (a device can); Holo's spinner names no
 * class.
 */
private fun freshProcess(app: Application) {
    fun field(owner: Any, name: String) = (owner as? Class<*> ?: owner.javaClass).getDeclaredField(name).apply { isAccessible = true }
    for (owner in listOf(Class.forName("com.alibaba.android.arouter.launcher._ARouter"), LogisticsCenter::class.java)) field(owner, "mContext").set(null, app)
    (field(Class.forName("com.alibaba.android.arouter.core.Warehouse"), "providers").get(null) as MutableMap<*, *>).clear()
    field(AppActivityCacheDependency.INSTANCE, "context").set(AppActivityCacheDependency.INSTANCE, app)
    (field(AppManager.INSTANCE, "activities").get(AppManager.INSTANCE) as MutableList<*>).clear()
    Coil.reset()
    val ui = AndroidUiDispatcher.Main[ContinuationInterceptor] as AndroidUiDispatcher
    for (flag in listOf("scheduledTrampolineDispatch", "scheduledFrameDispatch")) field(ui, flag).setBoolean(ui, false)
    field(Choreographer::class.java, "mFrameScheduled").setBoolean(ui.choreographer, false)
    app.registerActivityLifecycleCallbacks(object : Application.ActivityLifecycleCallbacks {
        // Resources made with the public constructor (the app's ResourceWrapper) load drawable classes
        // through the system class loader, which here does not hold Android's own (as the sandbox's does).
        override fun onActivityPreCreated(activity: Activity, savedInstanceState: Bundle?) =
            Resources::class.java.getDeclaredField("mClassLoader").apply { isAccessible = true }.set(activity.resources, app.classLoader)
        override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) = activity.theme.applyStyle(android.R.style.Theme_Holo_Light, true)
        override fun onActivityStarted(activity: Activity) {}
        override fun onActivityResumed(activity: Activity) {}
        override fun onActivityPaused(activity: Activity) {}
        override fun onActivityStopped(activity: Activity) {}
        override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}
        override fun onActivityDestroyed(activity: Activity) {}
    })
}
