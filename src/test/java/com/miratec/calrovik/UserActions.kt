package com.miratec.calrovik

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.text.AnnotatedString
import cn.belvatix.be.model.subscription.SubscriptionStatus
import com.miratec.sensor.SensorsABTestResultUtils
import com.miratec.server.CalroVikServer
import com.miratec.user.di.UserProviderHelper
import java.time.Duration
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.robolectric.Shadows.shadowOf

/*
 * What a user does on the started app's screens, letting the app run meanwhile. Test classes keep
 * to Activity-typed values: JUnit loads them outside Robolectric, where no android class is.
 */

/**
 * Signs Ann in through the app's user repository, paired with Bob on the server replacement, with
 * Prime if [prime]; her account. She is in the paywall test's group "A", whose paywall lets her on.
 */
fun AppSession.signInPaired(prime: Boolean = false): CalroVikServer.Account = server.newAccount("ann@example.com", "pw").apply {
    user.nickname = "Ann"
    partner = server.newAccount("bob@example.com", "pw").also { it.partner = this; it.user.nickname = "Bob" }
    if (prime) purchase = SubscriptionStatus().apply { productId = "calrovik.prime.lifetime" }
    with(UserProviderHelper.userRepo) { runBlocking { loginWithEmail("ann@example.com", "pw"); savePrimeStatus(getPrimeStatusFromServer(this@apply.id)) } }
    UserProviderHelper.userBindingRepo.saveState(SensorsABTestResultUtils.ABTest_PrimeSignup, "A")
}

/**
 * How long, in real time, a test waits for what the app's threads do: replies from the server
 * replacement take seconds on a loaded or two-core machine.
 */
const val PATIENCE_MS = 60_000L

/** Takes [step]s, while other threads work, until [value] gives an answer ([PATIENCE_MS] at most). */
fun <T : Any> await(step: () -> Unit, value: () -> T?): T {
    val deadline = System.currentTimeMillis() + PATIENCE_MS
    while (System.currentTimeMillis() < deadline) {
        value()?.let { return it }
        step()
        Thread.sleep(10)
    }
    return value() ?: throw AssertionError("Timed out")
}

/** Runs the main looper and its clock, while other threads work, until [value] gives an answer. */
fun <T : Any> await(value: () -> T?): T = await({ shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)) }, value)

/** Runs the main looper, its clock left where it is, while other threads work, until [value] gives an answer. */
fun <T : Any> awaitIdle(value: () -> T?): T = await({ shadowOf(Looper.getMainLooper()).idle() }, value)

/** [await]s [done]. */
fun waitFor(done: () -> Boolean) = await { done().takeIf { it } }

/** Waits for the app to open a screen; its intent. */
fun AppSession.opened(): Intent = await { shadowOf(app).nextStartedActivity }

/** Starts the screen the app opens next (and those it opens in turn). */
fun AppSession.next() = start(opened())

/** [next], which must be [screen]. */
fun AppSession.next(screen: Class<*>) = next().also { assertEquals(screen, it.javaClass) }

/** Opens [screen] as the app's navigation does; with a [link], as that link opens it. */
fun AppSession.open(screen: Class<*>, link: String? = null) =
    start(Intent(app, screen).apply { if (link != null) { action = Intent.ACTION_VIEW; data = Uri.parse(link) } })

/** The Compose elements drawn under this view, laid out as the next frame would. */
@OptIn(ExperimentalComposeUiApi::class)
fun View.nodes(): List<SemanticsNode> = when (this) {
    is ViewRootForTest -> semanticsOwner.also { measureAndLayoutForTest() }.getAllSemanticsNodes(true)
    is ViewGroup -> (0 until childCount).flatMap { getChildAt(it).nodes() }
    else -> emptyList()
}

/** The Compose elements of each screen and dialog showing, the newest window first. */
private fun windows(): List<List<SemanticsNode>> {
    val global = Class.forName("android.view.WindowManagerGlobal")
    val windows = global.getDeclaredField("mViews").apply { isAccessible = true }.get(global.getMethod("getInstance").invoke(null)) as List<*>
    return windows.reversed().map { (it as View).nodes() }
}

private fun nodes() = windows().flatten()

/** The texts this element shows. */
fun SemanticsNode.texts() = config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text }

private fun SemanticsNode.labels() = texts() +
    config.getOrNull(SemanticsProperties.ContentDescription).orEmpty()

/** The texts and descriptions showing. */
fun texts() = nodes().flatMap { it.labels() }

fun shows(text: String) = text in texts()

fun waitToShow(text: String) = try {
    waitFor { shows(text) }
} catch (e: AssertionError) {
    throw AssertionError("No \"$text\" showing, only ${texts()}")
}

fun Activity.waitToFinish() = waitFor { isFinishing }

/**
 * Taps the last thing showing [text] in the newest window once it shows, as a finger does (the
 * nearest clickable element around it), then lets the app go on.
 */
fun tap(text: String) {
    waitToShow(text)
    fun SemanticsNode.clickable() = generateSequence(this) { it.parent }.firstOrNull { SemanticsActions.OnClick in it.config }
    val node = windows().firstNotNullOf { window -> window.lastOrNull { text in it.labels() && it.clickable() != null } }
    node.clickable()!!.config[SemanticsActions.OnClick].action!!()
    repeat(10) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)) }
}

/** Types [texts] into the text fields showing, in order, once views animating away have left with theirs. */
fun type(vararg texts: String) {
    repeat(10) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)) }
    val fields = await { nodes().filter { SemanticsActions.SetText in it.config }.takeIf { it.size >= texts.size } }
    texts.forEachIndexed { i, text -> fields[i].config[SemanticsActions.SetText].action!!(AnnotatedString(text)) }
    repeat(3) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)) }
}
