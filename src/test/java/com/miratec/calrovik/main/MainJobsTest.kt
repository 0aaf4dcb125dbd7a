package com.miratec.calrovik.main

import android.os.Looper
import android.view.Choreographer
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.platform.AndroidUiDispatcher
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.compose.ui.semantics.getOrNull
import com.calrovik.discuss.ui.DiscussFragment
import com.miratec.calrovik.AppRunner
import com.miratec.calrovik.AppSession
import com.miratec.calrovik.R
import com.miratec.calrovik.today.TodayFragment
import com.miratec.common.MainTab
import com.miratec.me.main.UsFragment
import com.miratec.sensor.SensorsABTestResultUtils
import com.miratec.server.CalroVikServer
import com.miratec.user.di.UserProviderHelper
import com.telvinor.explore.ui.ExploreFragment
import java.time.Duration
import kotlin.coroutines.ContinuationInterceptor
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf

/**
 * Signs Ann in through the app's user repository, paired with Bob on the server replacement; her
 * account. She has no prime and is in the paywall test's group "A", whose paywall lets her on.
 */
fun AppSession.signInPaired(): CalroVikServer.Account = server.newAccount("ann@example.com", "pw").apply {
    freshProcess()
    partner = server.newAccount("bob@example.com", "pw").also { it.partner = this }
    runBlocking { UserProviderHelper.userRepo.loginWithEmail("ann@example.com", "pw") }
    UserProviderHelper.userBindingRepo.saveState(SensorsABTestResultUtils.ABTest_PrimeSignup, "A")
}

/**
 * The app starts in a new process each time, but these tests share one: ARouter keeps the first
 * test's Application, and Compose keeps the main thread's frame dispatcher, with its Choreographer,
 * whose frame asked for when that test's looper was cleared never comes.
 */
private fun AppSession.freshProcess() {
    Class.forName("com.alibaba.android.arouter.launcher._ARouter").getDeclaredField("mContext").apply { isAccessible = true }.set(null, app)
    val ui = AndroidUiDispatcher.Main[ContinuationInterceptor] as AndroidUiDispatcher
    for (flag in listOf("scheduledTrampolineDispatch", "scheduledFrameDispatch")) {
        AndroidUiDispatcher::class.java.getDeclaredField(flag).apply { isAccessible = true }.setBoolean(ui, false)
    }
    Choreographer::class.java.getDeclaredField("mFrameScheduled").apply { isAccessible = true }.setBoolean(ui.choreographer, false)
}

/** Runs the main looper and its clock, while other threads work, until [value] gives an answer. */
fun <T : Any> await(value: () -> T?): T {
    repeat(200) {
        value()?.let { return it }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
        Thread.sleep(10)
    }
    throw AssertionError("No answer")
}

/** The Compose elements drawn under this view, laid out as the next frame would. */
@OptIn(ExperimentalComposeUiApi::class)
fun View.nodes(): List<SemanticsNode> = when (this) {
    is ViewRootForTest -> semanticsOwner.also { measureAndLayoutForTest() }.getAllSemanticsNodes(false)
    is ViewGroup -> (0 until childCount).flatMap { getChildAt(it).nodes() }
    else -> emptyList()
}

private fun SemanticsNode.labels() = config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } +
    config.getOrNull(SemanticsProperties.ContentDescription).orEmpty()

/** The texts and descriptions on screen under this view. */
fun View.texts() = nodes().flatMap { it.labels() }

/** Taps what shows [text], as a finger does: the nearest clickable element around it. */
fun View.tap(text: String) {
    val node = nodes().first { text in it.labels() }
    generateSequence(node) { it.parent }.first { SemanticsActions.OnClick in it.config }.config[SemanticsActions.OnClick].action!!()
}

@RunWith(AppRunner::class)
class MainJobsTest {
    private val session = AppSession()
    private val ann = session.signInPaired()

    @After
    fun stop() = session.server.stop()

    private fun MainActivity.tab(tab: MainTab) = (binding.bnvMain.getChildAt(0) as ViewGroup).getChildAt(tab.ordinal)

    @Test
    fun fourTabsSwitchOnTapAndBackTwiceLeaves() {
        val main = session.start() as MainActivity
        val pages = listOf(TodayFragment::class.java, ExploreFragment::class.java, DiscussFragment::class.java, UsFragment::class.java)
        for (tab in MainTab.values().reversed()) {
            main.tab(tab).performClick()
            await { main.supportFragmentManager.fragments.singleOrNull { it.isResumed }?.takeIf { pages[tab.ordinal].isInstance(it) } }
        }
        main.onBackPressedDispatcher.onBackPressed()
        assertFalse(main.isFinishing)
        main.onBackPressedDispatcher.onBackPressed()
        assertTrue(main.isFinishing)
    }

    @Test
    fun discussRedPointShowsForACardThePartnerAnswered() {
        ann.partner!!.answers[8] = CalroVikServer.Answer(listOf(1), null, 1)
        ann.redDots += 8
        val main = session.start() as MainActivity
        val dot = main.tab(MainTab.Discuss).requireViewById<View>(R.id.dot).parent as View
        await { dot.takeIf { it.visibility == View.VISIBLE } }
    }
}
