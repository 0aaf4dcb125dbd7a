package com.miratec.calrovik

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.text.AnnotatedString
import java.time.Duration
import org.junit.Assert.assertEquals
import org.robolectric.Shadows.shadowOf

/*
 * What a user does on the started app's screens, letting the app run meanwhile. Test classes keep
 * to Activity-typed values: JUnit loads them outside Robolectric, where no android class is.
 */

/** Runs the main looper and its clock until [done] (the app's requests answer meanwhile). */
fun waitFor(done: () -> Boolean) {
    repeat(300) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        if (done()) return
        Thread.sleep(10)
    }
    throw AssertionError("Timed out")
}

/** Waits for the app to open a screen; its intent. */
fun AppSession.opened(): Intent {
    var next: Intent? = null
    waitFor { shadowOf(app).nextStartedActivity?.also { next = it } != null }
    return next!!
}

/** Starts the screen the app opens next (and those it opens in turn). */
fun AppSession.next() = start(opened())

/** [next], which must be [screen]. */
fun AppSession.next(screen: Class<*>) = next().also { assertEquals(screen, it.javaClass) }

/** Opens [screen] as the app's navigation does; with a [link], as that link opens it. */
fun AppSession.open(screen: Class<*>, link: String? = null) =
    start(Intent(app, screen).apply { if (link != null) { action = Intent.ACTION_VIEW; data = Uri.parse(link) } })

private fun View.nodes(): List<SemanticsNode> = when (this) {
    is ViewRootForTest -> semanticsOwner.unmergedRootSemanticsNode.let { root -> generateSequence(listOf(root)) { it.flatMap(SemanticsNode::children).ifEmpty { null } }.flatten().toList() }
    is ViewGroup -> (0 until childCount).flatMap { getChildAt(it).nodes() }
    else -> emptyList()
}

private fun Activity.nodes() = window.decorView.nodes()

private fun Activity.texts() = nodes().flatMap { n -> n.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } }

fun Activity.waitToShow(text: String) = try {
    waitFor { text in texts() }
} catch (e: AssertionError) {
    throw AssertionError("No \"$text\" on ${javaClass.simpleName}, which shows ${texts()}")
}

fun Activity.waitToFinish() = waitFor { isFinishing }

/** Taps the last thing showing [text] once it shows, then lets the screen settle. */
fun Activity.tap(text: String) {
    waitToShow(text)
    var node: SemanticsNode? = nodes().last { n -> n.config.getOrNull(SemanticsProperties.Text).orEmpty().any { it.text == text } }
    while (node != null && SemanticsActions.OnClick !in node.config) node = node.parent
    node!!.config[SemanticsActions.OnClick].action!!()
    repeat(10) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)) }
}

/** Types [texts] into the screen's text fields, in order. */
fun Activity.type(vararg texts: String) {
    val fields = nodes().filter { SemanticsActions.SetText in it.config }
    texts.forEachIndexed { i, text -> fields[i].config[SemanticsActions.SetText].action!!(AnnotatedString(text)) }
    repeat(3) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)) }
}
