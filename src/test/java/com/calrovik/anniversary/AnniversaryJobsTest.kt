/*
 * Drives the app end to end to check the anniversary card on the main screen. One test checks that
 * a date picked on the set-anniversary page is stored on the signed-in couple's record and shown
 * as a count; the other checks that a picture picked from the card is uploaded as its background.
 * Each test signs in a paired account through AppSession, launches the app and moves through
 * activities with Screens, whose next, back and await calls advance until the expected screen or
 * value appears. The compose rule starts empty because Screens hosts the real activities, and
 * close in the @After method tears them down.
 */
package com.calrovik.anniversary

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.hasAnySibling
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import com.bm.timepicker.widget.BmDatePicker
import com.calrovik.anniversary.ui.SetAnniversaryActivity
import com.miratec.calrovik.AppRunner
import com.miratec.calrovik.AppSession
import com.miratec.calrovik.Screens
import com.miratec.calrovik.main.MainActivity
import com.miratec.calrovik.signInPaired
import com.miratec.calrovik.shows
import com.miratec.calrovik.tap
import com.miratec.common.clip.FeoClipPictureActivity
import java.io.File
import java.time.LocalDate
import java.time.ZoneId
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(AppRunner::class)
@Config(qualifiers = "w400dp-h800dp")
class AnniversaryJobsTest {
    @get:Rule val compose = createEmptyComposeRule()
    private val session = AppSession()
    private val screens = Screens(session, compose)

    @After
    fun stop() = screens.close()

    /**
     * Starts the package's launcher intent and calls next until MainActivity is on top, since
     * other screens may open first. The returned activity is later used to deliver activity
     * results to the main screen.
     */
    private fun startMain(): Activity {
        screens.start(session.app.packageManager.getLaunchIntentForPackage(session.app.packageName)!!)
        while (screens.top !is MainActivity) screens.next()
        return screens.top
    }

    @Test
    fun theDateSetFromTodaysCardIsStoredAndCounted() {
        val ann = session.signInPaired(prime = true)
        startMain()
        compose.tap("Add now")
        val page = screens.next() as SetAnniversaryActivity
        // DatePicker months are zero-based, so (2020, 0, 15) is January 15, matching
        // LocalDate.of(2020, 1, 15) in the assertion below.
        screens.await { page.findViewById<BmDatePicker>(R.id.date_picker) }.updateDate(2020, 0, 15)
        compose.tap("Save")
        assertTrue(screens.back() is MainActivity)
        // The couple's start time is stored as epoch seconds of local midnight on the chosen day,
        // narrowed to an Int.
        assertEquals(LocalDate.of(2020, 1, 15).atStartOfDay(ZoneId.systemDefault()).toEpochSecond().toInt(), ann.couple.startTimeTogether)
        compose.shows(hasText("We have been together for"))
    }

    @Test
    fun aPictureChosenFromTheCardBecomesItsBackground() {
        val ann = session.signInPaired(prime = true).apply { couple.startTimeTogether = 1_500_000_000 }
        val main = startMain()
        // The card's edit strip: the row with its "more" icon above the count.
        compose.tap(hasClickAction() and hasAnySibling(hasText("We have been together for")) and !SemanticsMatcher.keyIsDefined(SemanticsProperties.Text))
        compose.tap("Change picture")
        // The picker launch is only recorded, not run, so await returns the started intent for the
        // test to answer as the picker would.
        val pick = screens.await { shadowOf(session.app).nextStartedActivity }
        val photo = File(session.app.cacheDir, "us.png")
        photo.outputStream().use { Bitmap.createBitmap(40, 80, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }
        // Returns the written 40x80 PNG as the picked file's URI, which leads main to open the
        // clip page.
        shadowOf(main).receiveResult(pick, Activity.RESULT_OK, Intent().setData(Uri.fromFile(photo)))
        val clip = screens.next() as FeoClipPictureActivity
        clip.binding.save.performClick()
        screens.back()
        // The clip page's result is not passed back automatically, so its result code and intent
        // are copied to main, which then uploads the picture.
        shadowOf(main).receiveResult(clip.intent, shadowOf(clip).resultCode, shadowOf(clip).resultIntent)
        // Passes once the stored background URL contains the server's /s3/ path, meaning the
        // upload finished and was saved on the couple.
        screens.await { ann.couple.backgroundImageUrl.takeIf { "/s3/" in it } }
    }
}
