package com.miratec.common

import android.app.Activity
import android.app.Application
import android.os.Bundle
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.text.AnnotatedString
import androidx.core.view.children
import com.alibaba.android.arouter.core.LogisticsCenter
import com.miratec.calrovik.AppSession
import com.miratec.common.util.AppActivityCacheDependency
import com.miratec.common.util.AppManager
import java.time.Duration
import org.robolectric.Shadows.shadowOf

/**
 * Readies this test's app for Robolectric. Android starts each app in a new process; Robolectric
 * keeps the first test's statics, so the singletons that took that test's app (ARouter's context
 * and providers, the activity lists) are pointed at this one. And the app's loading dialogs show the
 * Material spinner, whose drawable class Robolectric can't load through ResourceWrapper's system
 * class loader (a device can); Holo's spinner names no class.
 */
fun AppSession.robolectricReady() = apply {
    fun field(owner: Any, name: String) = (owner as? Class<*> ?: owner.javaClass).getDeclaredField(name).apply { isAccessible = true }
    for (owner in listOf(Class.forName("com.alibaba.android.arouter.launcher._ARouter"), LogisticsCenter::class.java)) field(owner, "mContext").set(null, app)
    (field(Class.forName("com.alibaba.android.arouter.core.Warehouse"), "providers").get(null) as MutableMap<*, *>).clear()
    field(AppActivityCacheDependency.INSTANCE, "context").set(AppActivityCacheDependency.INSTANCE, app)
    (field(AppManager.INSTANCE, "activities").get(AppManager.INSTANCE) as MutableList<*>).clear()
    app.registerActivityLifecycleCallbacks(object : Application.ActivityLifecycleCallbacks {
        override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) = activity.theme.applyStyle(android.R.style.Theme_Holo_Light, true)
        override fun onActivityStarted(activity: Activity) {}
        override fun onActivityResumed(activity: Activity) {}
        override fun onActivityPaused(activity: Activity) {}
        override fun onActivityStopped(activity: Activity) {}
        override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}
        override fun onActivityDestroyed(activity: Activity) {}
    })
}

/** Waits for [done], running the main looper and its clock (so frames come) meanwhile. */
fun until(done: () -> Boolean) {
    val end = System.currentTimeMillis() + 10_000
    while (!done()) {
        check(System.currentTimeMillis() < end) { "Timed out" }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
        Thread.sleep(10)
    }
}

/** The screen the last action opened (ARouter starts it from a worker thread), started as [AppSession.start] does. */
fun AppSession.opened(): Activity {
    var next: android.content.Intent? = null
    until { next = shadowOf(app).nextStartedActivity; next != null }
    return start(next!!)
}

/** The nodes of every Compose screen and dialog showing, the newest window first. */
private fun composeNodes(): List<SemanticsNode> {
    val global = Class.forName("android.view.WindowManagerGlobal")
    val windows = global.getDeclaredField("mViews").apply { isAccessible = true }.get(global.getMethod("getInstance").invoke(null)) as List<*>
    fun View.roots(): List<RootForTest> = (this as? RootForTest)?.let(::listOf) ?: (this as? ViewGroup)?.children?.flatMap { it.roots() }?.toList().orEmpty()
    fun SemanticsNode.all(): List<SemanticsNode> = listOf(this) + children.flatMap { it.all() }
    return windows.reversed().flatMap { (it as View).roots() }.flatMap { it.semanticsOwner.rootSemanticsNode.all() }
}

private fun SemanticsNode.says(text: String) =
    config.getOrNull(SemanticsProperties.Text).orEmpty().any { it.text == text } || config.getOrNull(SemanticsProperties.ContentDescription).orEmpty().contains(text)

/** Whether a Compose node showing says [text]. */
fun shows(text: String) = composeNodes().any { it.says(text) }

/** Taps the Compose node that says [text] as a click on it does, then lets the app go on. */
fun tap(text: String) {
    var node: SemanticsNode? = null
    until { node = composeNodes().firstOrNull { it.says(text) && SemanticsActions.OnClick in it.config }; node != null }
    node!!.config[SemanticsActions.OnClick].action!!()
    until { true }
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200))
}

/** Types [text] into the Compose text field showing. */
fun type(text: String) {
    until { composeNodes().any { SemanticsActions.SetText in it.config } }
    composeNodes().first { SemanticsActions.SetText in it.config }.config[SemanticsActions.SetText].action!!(AnnotatedString(text))
    until { true }
}
