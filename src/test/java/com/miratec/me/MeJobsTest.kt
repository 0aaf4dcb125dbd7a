/*
 * Drives the Me and profile screens with AppSession for a paired account with a lifetime purchase
 * on the server. Field setup creates ann and a partner that points back to her. It logs in through
 * the shared user repo and stores the prime status read from the server. Each test starts the app,
 * moves with taps and session.next(), and checks the next screen, the server account or the local
 * user model.
 */
package com.miratec.me

import android.os.Bundle
import cn.belvatix.be.model.subscription.SubscriptionStatus
import com.miratec.calrovik.AppRunner
import com.miratec.calrovik.AppSession
import com.miratec.calrovik.main.MainActivity
import com.miratec.calrovik.next
import com.miratec.calrovik.tap
import com.miratec.calrovik.waitFor
import com.miratec.calrovik.waitToShow
import com.miratec.common.webview.BaseWebViewActivity
import com.miratec.me.about.AboutActivity
import com.miratec.me.main.OpenProfileAction
import com.miratec.me.main.ProfileActivity
import com.miratec.me.profile.DeleteAccountDialog
import com.miratec.me.profile.NicknameEditedDialog
import com.miratec.me.serviceterms.TermsOfServiceActivity
import com.miratec.signin.SigninStartActivity
import com.miratec.user.di.UserProviderHelper
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowActivity

@RunWith(AppRunner::class)
class MeJobsTest {
    private val session = AppSession()
    private val server = session.server
    private val ann = server.newAccount("ann@example.com", "pw").apply {
        // The new partner's partner is set back to ann, so each account names the other.
        partner = server.newAccount().also { it.partner = this }
        purchase = SubscriptionStatus().apply { productId = "calrovik.prime.lifetime" }
    }
    /**
     * savePrimeStatus stores what getPrimeStatusFromServer returns for ann's id, before any screen
     * starts.
     */
    private val user = UserProviderHelper.userRepo.apply { runBlocking { loginWithEmail("ann@example.com", "pw"); savePrimeStatus(getPrimeStatusFromServer(ann.id)) } }

    @After
    fun stop() = session.stop()

    /**
     * Each call takes the next activity the session saw start, so calls must follow the order of
     * taps.
     */
    private fun opened() = session.next()

    /**
     * The profile opens by constructing OpenProfileAction once the app is running.
     */
    private fun profile() = session.start().let { OpenProfileAction(); opened() as ProfileActivity }

    @Test
    fun usTabCountsProfileTasksAndOpensCoupleInfo() {
        val main = session.start() as MainActivity
        main.binding.bnvMain.selectedItemId = main.binding.bnvMain.menu.getItem(3).itemId
        // The counter must read 0/4 before any profile task is done.
        waitToShow("0/4")
        tap("Fill in couple info")
        // Couple info expects bundle_key_boolean true and personal info expects false. The
        // defaults passed are the opposite, so a missing extra fails either check.
        assertTrue(opened().intent.getBooleanExtra("bundle_key_boolean", false))
        tap("Fill in personal info")
        assertFalse(opened().intent.getBooleanExtra("bundle_key_boolean", true))
    }

    @Test
    fun profileChangesNickname() {
        val profile = profile()
        tap("Edit")
        // single() fails unless exactly one NicknameEditedDialog is attached.
        val dialog = profile.supportFragmentManager.fragments.filterIsInstance<NicknameEditedDialog>().single()
        dialog.binding.etNickname.setText("Annie")
        dialog.binding.confirm.performClick()
        waitFor { server.account(ann.id).user.nickname == "Annie" }
    }

    @Test
    fun aboutOpensTermsAndPrivacy() {
        profile()
        tap("About")
        opened() as AboutActivity
        tap("Terms of service")
        // Terms open in TermsOfServiceActivity and privacy in BaseWebViewActivity, each with its
        // page in webViewUrl.
        assertEquals("https://calrovik.com/terms", (opened() as TermsOfServiceActivity).intent.getStringExtra("webViewUrl"))
        tap("Privacy policy")
        assertEquals("https://calrovik.com/privacy", (opened() as BaseWebViewActivity).intent.getStringExtra("webViewUrl"))
    }

    @Test
    fun logoutOpensSignIn() {
        profile()
        tap("Log out")
        assertTrue(opened() is SigninStartActivity)
        // Logout also clears the user model in the shared repo, not only the screen stack.
        assertNull(user.userModel)
    }

    @Test
    fun deleteAccountSignsOutForGood() {
        val profile = profile()
        tap("Delete account")
        profile.supportFragmentManager.fragments.filterIsInstance<DeleteAccountDialog>().single().binding.confirm.performClick()
        // Deleting the account clears its password on the server.
        waitFor { server.account(ann.id).password == null }
        assertTrue(opened() is SigninStartActivity)
        assertNull(user.userModel)
    }

    @Test
    fun aDialogTurnedWithTheScreenClosesRatherThanDropItsAnswer() {
        val profile = profile()
        tap("Delete account")
        // The screen turns: Android saves it, destroys it and makes it anew from what it saved.
        val state = Bundle()
        (ShadowActivity::class.java.getDeclaredField("controller").apply { isAccessible = true }.get(shadowOf(profile)) as ActivityController<*>)
            .pause().stop().saveInstanceState(state).destroy()
        // The old activity is first paused, stopped, saved into state and destroyed through the
        // controller that reflection reads from ShadowActivity's private field. A new
        // ProfileActivity is then built from the same intent and restored from that bundle.
        val turned = Robolectric.buildActivity(ProfileActivity::class.java, profile.intent).setup(state).get()
        // Passes only once no DeleteAccountDialog is attached to the recreated screen.
        waitFor { turned.supportFragmentManager.fragments.none { it is DeleteAccountDialog } }
    }
}
