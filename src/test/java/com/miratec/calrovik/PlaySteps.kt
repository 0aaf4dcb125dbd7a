package com.miratec.calrovik

import android.app.Activity
import android.content.Intent
import android.os.Looper
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.ComposeTestRule
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.performClick
import com.airbnb.lottie.LottieCompositionFactory
import java.time.Duration
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController

/** Waits for [matcher] on screen (frames and replies come with the looper's clock), taps the first match. */
fun ComposeTestRule.tap(matcher: SemanticsMatcher) {
    shows(matcher)
    onAllNodes(matcher).onFirst().performClick()
    waitForIdle()
}

fun ComposeTestRule.shows(matcher: SemanticsMatcher) = waitUntil(PATIENCE_MS) {
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
    onAllNodes(matcher).fetchSemanticsNodes().isNotEmpty()
}

fun ComposeTestRule.tap(text: String) = tap(hasText(text))

/**
 * The app's screens as Android stacks them: the one below a new screen is paused and stopped, a
 * finished one is destroyed and the one below it resumed.
 */
class Screens(private val session: AppSession, private val compose: ComposeTestRule) {
    private val stack = mutableListOf<ActivityController<Activity>>()
    val top: Activity get() = stack.last().get()

    // Lottie keeps loaded files for the process, and a looping one already loaded keeps the frame
    // clock busy for good; each test starts and ends with none.
    init {
        LottieCompositionFactory.clearCache(session.app)
    }

    /** Closes every screen and the server. */
    fun close() {
        stack.forEach { if (!it.get().isDestroyed) it.pause().stop().destroy() }
        LottieCompositionFactory.clearCache(session.app)
        session.server.stop()
    }

    /** Shows [intent]'s screen on top; the screen. */
    fun start(intent: Intent): Activity {
        dropFinished()
        stack.lastOrNull()?.pause()?.stop()
        @Suppress("UNCHECKED_CAST")
        stack += Robolectric.buildActivity(Class.forName(intent.component!!.className) as Class<Activity>, intent).create().also {
            // The loading dialog's default spinner is a framework drawable Robolectric can't load
            // through ResourceWrapper; Holo's spinner can be.
            it.get().theme.applyStyle(android.R.style.Theme_Holo_Light, true)
        }.start().postCreate(null).resume().visible()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        return top
    }

    /** Shows the screen the app opens next; the screen. */
    fun next(): Activity = start(await { shadowOf(session.app).nextStartedActivity })

    /** Waits until the top screen finishes; the screen shown again below it. */
    fun back(): Activity {
        await { top.isFinishing.takeIf { it } }
        dropFinished()
        stack.last().restart().resume()
        return top
    }

    /** Runs the looper and the frame clock until [done]; its value. */
    fun <T : Any> await(done: () -> T?): T = await({
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
        compose.mainClock.advanceTimeBy(20)
    }, done)

    private fun dropFinished() {
        while (stack.lastOrNull()?.get()?.isFinishing == true) stack.removeAt(stack.lastIndex).pause().stop().destroy()
    }
}
