package com.miratec.me

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.provider.MediaStore
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import cn.belvatix.be.model.paired.PairedUserInfo
import com.miratec.calrovik.AppRunner
import com.miratec.calrovik.AppSession
import com.miratec.calrovik.main.MainActivity
import com.miratec.common.clip.FeoClipPictureActivity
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
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf

@RunWith(AppRunner::class)
class MeJobsTest {
    @get:Rule
    val compose = createEmptyComposeRule()
    private val session = AppSession()
    private val server = session.server
    private val ann = server.newAccount("ann@example.com", "pw").apply { partner = server.newAccount().also { it.partner = this } }
    private val user = UserProviderHelper.userRepo.apply { runBlocking { loginWithEmail("ann@example.com", "pw") } }

    @After
    fun stop() = server.stop()

    private fun tap(text: String) = compose.onNodeWithText(text).performClick().also { compose.waitForIdle() }

    private fun until(done: () -> Boolean) = compose.waitUntil(10_000) { done() }

    /** The screen the last tap opened. */
    private fun opened(): Activity = session.start(shadowOf(session.app).nextStartedActivity)

    private fun profile() = session.start().let { OpenProfileAction(); opened() as ProfileActivity }

    @Test
    fun usTabCountsProfileTasksAndFillsCoupleAndPersonalInfo() {
        val main = session.start() as MainActivity
        main.binding.bnvMain.selectedItemId = main.binding.bnvMain.menu.getItem(3).itemId
        compose.onNodeWithText("0/4").assertExists()
        tap("Fill in couple info")
        opened()
        tap("Do you live with your partner?")
        tap("Done")
        until { server.account(ann.id).userInfo?.liveTogether == PairedUserInfo.LiveTogether.Yes.value }
        tap("Fill in personal info")
        opened()
        tap("Gender")
        tap("Done")
        until { server.account(ann.id).user.fastingGender == 1 }
    }

    @Test
    fun profileChangesAvatarAndNickname() {
        val profile = profile()
        shadowOf(session.app).grantPermissions(Manifest.permission.CAMERA)
        tap("Change")
        tap("Done")
        // The camera writes its photo where it was asked to, then the clip screen saves the crop.
        val camera = shadowOf(profile).nextStartedActivityForResult.intent
        session.app.contentResolver.openOutputStream(camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT)!!)!!.use {
            Bitmap.createBitmap(40, 80, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it)
        }
        shadowOf(profile).receiveResult(camera, Activity.RESULT_OK, null)
        val clip = opened() as FeoClipPictureActivity
        clip.binding.save.performClick()
        until { clip.isFinishing }
        shadowOf(profile).receiveResult(shadowOf(session.app).nextStartedActivityForResult?.intent ?: clip.intent, shadowOf(clip).resultCode, shadowOf(clip).resultIntent)
        until { server.account(ann.id).user.avatarAddress == user.avatarAddress && user.avatarAddress!!.contains("/s3/") }

        compose.onNodeWithContentDescription("Edit").performClick()
        val dialog = profile.supportFragmentManager.fragments.filterIsInstance<NicknameEditedDialog>().single()
        dialog.binding.etNickname.setText("Annie")
        dialog.binding.confirm.performClick()
        until { server.account(ann.id).user.nickname == "Annie" }
    }

    @Test
    fun aboutOpensTermsAndPrivacy() {
        profile()
        tap("About")
        opened() as AboutActivity
        tap("Terms of service")
        assertEquals("https://calrovik.com/terms", (opened() as TermsOfServiceActivity).intent.getStringExtra("webViewUrl"))
        tap("Privacy policy")
        assertEquals("https://calrovik.com/privacy", (opened() as BaseWebViewActivity).intent.getStringExtra("webViewUrl"))
    }

    @Test
    fun logoutOpensSignIn() {
        profile()
        tap("Log out")
        assertTrue(opened() is SigninStartActivity)
        assertNull(user.userModel)
    }

    @Test
    fun deleteAccountSignsOutForGood() {
        val profile = profile()
        tap("Delete account")
        profile.supportFragmentManager.fragments.filterIsInstance<DeleteAccountDialog>().single().binding.confirm.performClick()
        until { server.account(ann.id).password == null }
        assertTrue(opened() is SigninStartActivity)
        assertNull(user.userModel)
    }
}
