/*
 * Runs the full app's pairing screens as a user would: setting a nickname, moving to code entry,
 * entering the partner's code, and pairing from a paircode link. Accounts live on the server
 * replacement. signIn creates an account and signs the app's repository in as that account before
 * any screen starts. Results are checked on the server's accounts, which hold the nickname and the
 * partner.
 */
package com.miratec.calrovik.pair

import android.content.ClipboardManager
import com.miratec.calrovik.AppRunner
import com.miratec.calrovik.AppSession
import com.miratec.calrovik.next
import com.miratec.calrovik.open
import com.miratec.calrovik.opened
import com.miratec.calrovik.pairpartner.R
import com.miratec.calrovik.tap
import com.miratec.calrovik.type
import com.miratec.calrovik.waitFor
import com.miratec.signin.SplashStartActivity
import com.miratec.user.di.UserProviderHelper
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith

@RunWith(AppRunner::class)
class PairingJobsTest {
    private val session = AppSession()
    private val server = session.server

    @After
    fun stop() = session.stop()

    /**
     * Button texts come from the app's resources, so the taps follow its current wording.
     */
    private fun text(id: Int) = session.app.getString(id)

    private fun signIn(email: String) =
        server.newAccount(email, "pw").also { runBlocking { UserProviderHelper.userRepo.loginWithEmail(email, "pw") } }

    @Test
    fun nicknameInvitationCodesAndSuccess() {
        val bob = server.newAccount("bob@example.com", "pw")
        val ann = signIn("ann@example.com")
        // The launch path runs first; the nickname screen is then opened on top, as navigation
        // would open it.
        session.start()
        session.open(SetNicknameActivity::class.java).run {
            type("Ann")
            tap(text(R.string.btn_continue))
        }
        session.next(UniversalLinkPairActivity::class.java)
        tap(text(R.string.btn_continue))
        session.next(EnterPairCodeActivity::class.java).run {
            // Ann's own code shows on this screen. The clipboard check below expects the text
            // built from that code.
            tap(ann.pairCode)
            type(bob.pairCode)
            tap(text(R.string.pair_button_connect))
        }
        // The paywall the app started on closes too, opening the main screen meanwhile.
        waitFor { session.opened().component!!.className == PairSuccessActivity::class.java.name }
        assertEquals(session.app.getString(R.string.pair_description_onlycode, ann.pairCode), session.app.getSystemService(ClipboardManager::class.java)!!.primaryClip!!.getItemAt(0).text)
        assertEquals("Ann", ann.user.nickname)
        assertEquals(bob, ann.partner)
    }

    @Test
    fun pairsFromAPaircodeLink() {
        val ann = server.newAccount("ann@example.com", "pw")
        val bob = signIn("bob@example.com")
        // The link opens the splash screen with a VIEW action, as a tapped link would. Bob is the
        // signed-in user, so the pairing is his.
        session.open(SplashStartActivity::class.java, "calrovik://pair?paircode=${ann.pairCode}")
        // Pairing is done once the repository's partner is Ann; the server must then list Ann as
        // Bob's partner.
        waitFor { UserProviderHelper.userRepo.partnerUser?.id == ann.id }
        assertEquals(ann, bob.partner)
    }
}
