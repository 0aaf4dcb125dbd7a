/*
 * Walks new-user screens through AppSession against its server. Each test starts the app, taps
 * labels found by string resource, and moves from screen to screen with next() and open(). It then
 * checks both the signed-in state in UserProviderHelper.userRepo and the account the server holds.
 * The tests cover guest quick start, email sign-up and sign-in, phone sign-in, password reset by
 * email and by SMS code, the questionnaire, linking a guest to an email, and the
 * notification-permission screen.
 */
package com.miratec.signin

import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import cn.belvatix.be.auth.PasswordUtils
import cn.belvatix.be.model.User
import cn.belvatix.be.model.paired.PairedUserInfo
import com.google.gson.Gson
import com.miratec.calrovik.AppRunner
import com.miratec.calrovik.AppSession
import com.miratec.calrovik.main.MainActivity
import com.miratec.calrovik.next
import com.miratec.calrovik.open
import com.miratec.calrovik.opened
import com.miratec.calrovik.pair.SetNicknameActivity
import com.miratec.calrovik.tap
import com.miratec.calrovik.type
import com.miratec.calrovik.waitToFinish
import com.miratec.calrovik.waitToShow
import com.miratec.calrovik.waitFor
import com.miratec.me.main.OpenProfileAction
import com.miratec.me.main.ProfileActivity
import com.miratec.prime.ui.PrimeSignUpActivity
import com.miratec.signin.link.LinkAccountActivity
import com.miratec.signin.notification.ApplyNotificationActivity
import com.miratec.user.di.UserProviderHelper
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf

/**
 * Starts the app on the welcome screen, taps its sign-in button and returns the sign-in activity
 * for the callers' run blocks to act on.
 */
private fun AppSession.signinScreen() = start().run { tap(getString(R.string.welcome_button_sign_in)); next(SigninComposeActivity::class.java) }

/**
 * Class name of the screen an intent starts; component!! throws for an intent that has no explicit
 * component.
 */
private fun Intent.screen() = component!!.className

@RunWith(AppRunner::class)
class NewUserJobsTest {
    private val session = AppSession()
    private val server = session.server
    /**
     * A getter, so each use reads whatever repository UserProviderHelper holds at that moment
     * rather than one captured when the test was built.
     */
    private val users get() = UserProviderHelper.userRepo
    /**
     * The server stores and compares this encrypted form, as resetBySmsCodeThenSignsIn checks
     * bob.password against encryptPassword("secret2").
     */
    private val password = PasswordUtils.encryptPassword("secret1")

    @After
    fun stop() = session.stop()

    private fun text(id: Int) = session.app.getString(id)

    /**
     * Inside apply, $id is the new account's own id. Its user record gets that id and the phone
     * number 2015550123, and the account is created with a null email.
     */
    private fun phoneAccount() = server.newAccount(null, password).apply { user = Gson().fromJson("{id:$id,phoneNo:2015550123}", User::class.java) }

    @Test
    fun welcomeTermsAndQuickStartMakeAGuest() {
        session.start()
        tap(text(R.string.welcome_button_get_start))
        // The screen after get-started is left through its btn_next view, clicked directly rather
        // than found by text.
        session.next().findViewById<android.view.View>(R.id.btn_next)!!.performClick()
        session.next(NewUserInfoActivity::class.java)
        assertTrue(users.isGuest)
        // Quick start leaves a guest whose server account has no email.
        assertEquals(null, server.account(users.userId).user.email)
    }

    @Test
    fun emailSignUpAfterTheAccountIsNotFound() {
        session.signinScreen().run {
            // The first attempt uses an address the server does not know, which leads to the
            // sign-up option tapped next; the same address and password are typed again there.
            type("ann@example.com", "secret1")
            tap(text(R.string.common_log_in))
            tap(text(R.string.signin_sign_up_title))
            type("ann@example.com", "secret1")
            tap(text(R.string.common_sign_up_with_phone_title))
        }
        session.next(NewUserInfoActivity::class.java)
        assertEquals("ann@example.com", server.account(users.userId).user.email)
    }

    @Test
    fun signInByEmailThenByPhone() {
        val ann = server.newAccount("ann@example.com", password)
        val bob = phoneAccount()
        // An email sign-in lands on the prime sign-up screen and sets the repository's user id to
        // Ann's.
        session.signinScreen().run { type("ann@example.com", "secret1"); tap(text(R.string.common_log_in)) }
        assertEquals(PrimeSignUpActivity::class.java.name, session.opened().screen())
        assertEquals(ann.id, users.userId)
        // Logout clears the session, so the phone sign-in that follows starts from the welcome
        // screen again.
        users.logout()
        session.signinScreen().run {
            tap(text(R.string.signin_with_phone))
            type("2015550123", "secret1")
            tap(text(R.string.common_log_in))
        }
        assertEquals(PrimeSignUpActivity::class.java.name, session.opened().screen())
        assertEquals(bob.id, users.userId)
    }

    @Test
    fun resetByEmailSendsTheMail() {
        server.newAccount("ann@example.com", password)
        session.signinScreen().run {
            tap(text(R.string.signin_forgot_password))
            type("ann@example.com")
            tap(text(R.string.common_next))
            waitToShow(text(R.string.signin_check_email_title))
        }
    }

    @Test
    fun resetBySmsCodeThenSignsIn() {
        val bob = phoneAccount()
        session.signinScreen().run {
            tap(text(R.string.signin_with_phone))
            tap(text(R.string.signin_forgot_password))
            type("2015550123")
            tap(text(R.string.common_next))
            // The SMS code exists only once the server has sent it, so the test waits for it
            // before typing it with the new password.
            waitFor { server.smsCodes[2015550123] != null }
            type("${server.smsCodes[2015550123]}", "secret2")
            tap(text(R.string.common_next))
        }
        assertEquals(PrimeSignUpActivity::class.java.name, session.opened().screen())
        // The server's account now holds the encrypted new password, and the reset has also signed
        // Bob in.
        assertEquals(PasswordUtils.encryptPassword("secret2"), bob.password)
        assertEquals(bob.id, users.userId)
    }

    @Test
    fun questionnaireThenSignUpResult() {
        val ann = server.newAccount("ann@example.com", password)
        // Signed in through the repository, so the session can open the questionnaire without
        // going through the sign-in screens.
        runBlocking { users.loginWithEmail("ann@example.com", password) }
        session.start()
        session.open(NewUserInfoActivity::class.java).run {
            tap(text(R.string.singup_question1_choice6))
            tap(text(R.string.btn_continue))
            tap(text(R.string.singup_question2_choice2))
            tap(text(R.string.btn_continue))
            tap(text(R.string.questionnaire_button_skip))
            tap(text(R.string.questionnaire01_button_yes))
            tap(text(R.string.btn_continue))
        }
        session.next(SignupResultActivity::class.java)
        tap(text(R.string.btn_continue))
        // The taps above must end up as these values in the server account's user info; the
        // skipped question is not checked.
        with(ann.userInfo!!) {
            assertEquals(listOf(PairedUserInfo.Purpose.RepairTrust.value), purpose)
            assertEquals(PairedUserInfo.CurrentRelationship.Invalid.value, currentRelationship)
            assertEquals(PairedUserInfo.LiveTogether.Yes.value, liveTogether)
        }
        // The paywall comes over the nickname screen: ARouter starts it after its interceptors' thread.
        assertEquals(SetNicknameActivity::class.java.name, session.opened().screen())
        assertEquals(PrimeSignUpActivity::class.java.name, session.opened().screen())
    }

    @Test
    fun guestLinksTheAccountToAnEmail() {
        runBlocking { users.registerGuest("device-1", password); users.loginAsGuest("device-1", password) }
        // The profile screen is kept so the link screen's result can be handed back to it below.
        val profile = session.start().let { OpenProfileAction(); session.next(ProfileActivity::class.java) }
        tap(text(com.miratec.me.R.string.link_account_btn))
        val link = session.next(LinkAccountActivity::class.java)
        type("ann-lee+us@example.com", "secret1")
        tap(text(R.string.signin_title))
        link.waitToFinish()
        // Robolectric does not deliver one activity's result to another by itself, so the link
        // screen's intent and result code are passed to the profile screen by hand.
        shadowOf(profile).receiveResult(link.intent, shadowOf(link).resultCode, null)
        // The address with a hyphen and a plus sign is stored as typed, and the profile then shows
        // its change-avatar entry.
        assertEquals("ann-lee+us@example.com", server.account(users.userId).user.email)
        waitToShow(text(com.miratec.me.R.string.me_change_avatar))
    }

    @Test
    fun notificationPermissionThenMain() {
        server.newAccount("ann@example.com", password)
        runBlocking { users.loginWithEmail("ann@example.com", password) }
        // Notifications are turned off so the permission screen has something to ask for.
        shadowOf(session.app.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager).setNotificationsEnabled(false)
        val screen = session.open(ApplyNotificationActivity::class.java)
        tap(text(R.string.notification_permission_button))
        // After the button the app moves on to the main screen, and the permission screen is
        // finishing.
        assertEquals(MainActivity::class.java.name, session.opened().screen())
        assertTrue(screen.isFinishing)
    }
}
