package com.miratec.calrovik

import android.app.Activity
import android.content.Intent
import android.content.res.Resources
import android.os.Looper
import com.miratec.common.CommonNetworkInitializer
import com.miratec.common.util.AppActivityCacheDependency
import com.miratec.mmkv.DefaultMMKVManager
import com.miratec.server.CalroVikServer
import com.tencent.mmkv.MMKV
import java.time.Duration
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowChoreographer

/**
 * The started app (a test run by [AppRunner]) with the server replacement and the `host` setting
 * pointed at it; [start] opens screens as Android does.
 */
class AppSession {
    val app = RuntimeEnvironment.getApplication()!!.also {
        // ARouter keeps the first test's Application statically; screens opened without a context start from it.
        Class.forName("com.alibaba.android.arouter.launcher._ARouter").getDeclaredField("mContext").apply { isAccessible = true }.set(null, it)
    }
    val server = CalroVikServer.start().also {
        DefaultMMKVManager.INSTANCE.put("host", it.host)
        CommonNetworkInitializer.resetNetworkHost()
        // Frames then come with the clock, so an endless animation doesn't keep the looper busy.
        ShadowChoreographer.setPaused(true)
        // It keeps the first Application of the run, which Robolectric doesn't restart.
        AppActivityCacheDependency::class.java.getDeclaredField("context").apply { isAccessible = true }.set(AppActivityCacheDependency.INSTANCE, app)
    }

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
        val controller = Robolectric.buildActivity(Class.forName(intent.component!!.className) as Class<Activity>, intent)
        // Resources made with the public constructor (the app's ResourceWrapper) load drawable classes
        // through the system class loader, which here does not hold Android's own (as the sandbox's does).
        Resources::class.java.getDeclaredField("mClassLoader").apply { isAccessible = true }.set(controller.get().resources, app.classLoader)
        val screen = controller.setup().get()
        repeat(50) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            shadowOf(app).nextStartedActivity?.let { return start(it) }
            Thread.sleep(10)
        }
        return screen
    }
}
