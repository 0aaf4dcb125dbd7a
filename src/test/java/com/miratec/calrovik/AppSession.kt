package com.miratec.calrovik

import android.app.Activity
import android.content.Intent
import android.os.Looper
import com.miratec.common.CommonNetworkInitializer
import com.miratec.common.util.AppActivityCacheDependency
import com.miratec.mmkv.DefaultMMKVManager
import com.miratec.server.CalroVikServer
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
    val app = RuntimeEnvironment.getApplication()!!
    val server = CalroVikServer.start().also {
        DefaultMMKVManager.INSTANCE.put("host", it.host)
        CommonNetworkInitializer.resetNetworkHost()
        // Frames then come with the clock, so an endless animation doesn't keep the looper busy.
        ShadowChoreographer.setPaused(true)
        // It keeps the first Application of the run, which Robolectric doesn't restart.
        AppActivityCacheDependency::class.java.getDeclaredField("context").apply { isAccessible = true }.set(AppActivityCacheDependency.INSTANCE, app)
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
