/*
 * Tests the Me-area view models directly against a CalroVikServer, with MMKV and RetrofitManager
 * set up as the fields are built. Tests push changes through CoupleInfoViewModel,
 * MeFragmentViewModel and UsFragmentViewModel. They wait on LiveData or the server account, then
 * read profileFinished and the partner back from a fresh UsFragmentViewModel's anniversary info.
 */
package com.miratec.me

import android.os.Looper
import cn.belvatix.be.auth.PasswordUtils
import cn.belvatix.be.model.paired.PairCodeInfo.ProfileFinished
import cn.belvatix.be.model.paired.PairedUserInfo
import com.belvatix.android.common_network.RetrofitManager
import com.calrovik.anniversary.network.AnniversaryRepository
import com.calrovik.soulmate.network.QuestionnaireRepository
import com.miratec.base.BaseApplication
import com.miratec.calrovik.awaitIdle
import com.miratec.me.coupleinfo.CoupleInfoViewModel
import com.miratec.me.main.MeFragmentViewModel
import com.miratec.me.main.UsFragmentViewModel
import com.miratec.me.network.MeRepository
import com.miratec.server.CalroVikServer
import com.tencent.imsdk.v2.ImService
import com.miratec.user.UserRepositoryImpl
import com.tencent.imsdk.v2.V2TIMManager
import com.tencent.mmkv.MMKV
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = BaseApplication::class)
class MeViewModelTest {
    private val server = CalroVikServer.start()
    /**
     * Built after server, so the base URL has a host.
     */
    private val context = RuntimeEnvironment.getApplication().also {
        MMKV.initialize(it)
        RetrofitManager.setBaseUrl("https://${server.host}/v1/")
    }
    /**
     * One repository serves the whole test; each signUp or login switches the user it holds.
     */
    private val user = UserRepositoryImpl(context)
    private val password = PasswordUtils.encryptPassword("secret1")
    private val anniversary = AnniversaryRepository(context)

    @After
    fun stop() = server.stop()

    /**
     * Registers, logs in and returns the new id, leaving the repo signed in as that user.
     */
    private fun signUp(email: String) = runBlocking { user.registerEmail(email, password); user.loginWithEmail(email, password).id }

    /**
     * Builds a new view model on each call, so nothing loaded by an earlier call is reused.
     */
    private fun us() = UsFragmentViewModel(user, MeRepository(context, user), anniversary, QuestionnaireRepository(context))

    private fun settle(done: () -> Boolean) {
        // Gives awaitIdle true once done holds, and null before.
        awaitIdle { done().takeIf { it } }
    }

    /**
     * Loads the anniversary info and returns it once set; the tests read its profileFinished and
     * partnerUser.
     */
    private fun profileFinished() = us().run { getAnniversary(); settle { anniversaryInfo.value != null }; anniversaryInfo.value!! }

    @Test
    fun profileTaskCountFollowsWhatIsFilled() {
        val id = signUp("ann@example.com")
        val info = CoupleInfoViewModel(user, MeRepository(context, user), anniversary).apply { getPairUserInfo() }
        // The pair info is waited for before any upload is made.
        settle { info.pairedUserInfo.value != null }
        info.uploadPairUserInfo(PairedUserInfo.CurrentRelationship.Married, PairedUserInfo.LiveTogether.Yes)
        settle { server.account(id).userInfo?.liveTogether == PairedUserInfo.LiveTogether.Yes.value }
        // Relationship and living together alone leave profileFinished at 0.
        assertEquals(0, profileFinished().profileFinished)
        // Adding the child answer completes couple info, and a birthday is sent without a gender.
        info.uploadPairUserInfo(hasChild = PairedUserInfo.Child.No)
        info.updateUserInfo(birthday = 946684800)
        settle { server.account(id).profileFinished != 0 && server.account(id).user.birthday != 0 }
        // Only the CoupleInformation value is set, because a birthday without a gender does not
        // finish personal info.
        assertEquals(ProfileFinished.CoupleInformation.value, profileFinished().profileFinished)
        // Sending the same birthday with gender 2 completes personal info.
        info.updateUserInfo(946684800, 2)
        settle { server.account(id).profileFinished != ProfileFinished.CoupleInformation.value }
        // Two bits are set, one for each finished task, whatever their values.
        assertEquals(2, Integer.bitCount(profileFinished().profileFinished))
        assertEquals(2, server.account(id).user.fastingGender)
    }

    @Test
    fun nicknameReachesTheServerAndThePartner() {
        val bob = signUp("bob@example.com")
        val ann = signUp("ann@example.com")
        // Pairs the two server accounts both ways; the app's repo is not told directly.
        server.account(ann).partner = server.account(bob).also { it.partner = server.account(ann) }
        // Logs into IM as ann; the test later reads her nickname from ImService.nicknames.
        V2TIMManager.getInstance().login("$ann", ImService.userSig("$ann"), null)
        val me = MeFragmentViewModel(user, anniversary)
        // The edited model goes in with both callbacks left empty.
        me.updateUser(user.userModel!!.apply { nickname = "Annie" }, {}, {})
        settle { me.success.value == true }
        assertEquals("Annie", server.account(ann).user.nickname)
        assertEquals("Annie", ImService.nicknames["$ann"])
        // Switching to bob and reading his anniversary info must show ann's new nickname as his
        // partner's.
        runBlocking { user.loginWithEmail("bob@example.com", password) }
        assertEquals("Annie", profileFinished().partnerUser?.nickname)
    }

    @Test
    fun savedAvatarStaysAndLogoutClearsTheUser() {
        val id = signUp("ann@example.com")
        var rolledBack = false
        val us = us()
        // The first callback sets rolledBack, and it must not have run after a successful save.
        us.updateUser(user.userModel!!.apply { nickname = "Ann"; avatarAddress = "/clip/ann.jpg" }, { rolledBack = true }, {})
        settle { us.success.value == true }
        // Runs pending main-looper work, so a late callback would already have run before
        // rolledBack is checked.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(false, rolledBack)
        // A second UserRepositoryImpl on the same context must see the saved avatar.
        assertEquals("/clip/ann.jpg", UserRepositoryImpl(context).avatarAddress)
        assertEquals("/clip/ann.jpg", server.account(id).user.avatarAddress)
        user.logout()
        // After logout, a new repo on the same context finds no user model.
        assertNull(UserRepositoryImpl(context).userModel)
    }
}
