/*
 * Opens the personal-info or couple-info screen from the fourth bottom tab of MainActivity and
 * confirms each row's wheel with Done. It then waits until the server account and the signed-in
 * account record the choices and the matching ProfileFinished value. Rows show the saved choice
 * afterwards.
 */
package com.miratec.me

import cn.belvatix.be.model.paired.PairCodeInfo.ProfileFinished
import com.miratec.calrovik.AppRunner
import com.miratec.calrovik.AppSession
import com.miratec.calrovik.main.MainActivity
import com.miratec.calrovik.next
import com.miratec.calrovik.signInPaired
import com.miratec.calrovik.shows
import com.miratec.calrovik.tap
import com.miratec.calrovik.texts
import com.miratec.calrovik.waitFor
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith

@RunWith(AppRunner::class)
class CoupleInfoJobsTest {
    private val session = AppSession()
    private val server = session.server
    private val ann = session.signInPaired()

    @After
    fun stop() = session.stop()

    private fun open(row: String) {
        val main = session.start() as MainActivity
        // Menu index 3 is the fourth tab, so reordering the menu changes what this opens.
        main.binding.bnvMain.selectedItemId = main.binding.bnvMain.menu.getItem(3).itemId
        tap(row)
        // Moves to the screen the tapped row started; the test's later taps act on that screen.
        session.next()
    }

    @Test
    fun personalInfoSavesBirthdayThenGenderAndCompletesItsTask() {
        open("Fill in personal info")
        tap("Birthday")
        tap("Done")
        waitFor { server.account(ann.id).user.birthday > 0 }
        // A birthday alone leaves profileFinished at 0; the task completes only after gender is
        // saved too.
        assertEquals(0, ann.profileFinished)
        tap("Gender")
        tap("Done")
        // Confirming the gender wheel without moving it saves 1.
        waitFor { server.account(ann.id).user.fastingGender == 1 }
        waitFor { ann.profileFinished == ProfileFinished.PersonalInformation.value }
    }

    @Test
    fun coupleInfoSavesEachWheelsPickAndCompletesItsTaskWithTheLast() {
        open("Fill in couple info")
        // Each row is tapped and confirmed with Done, keeping the wheel's preselected choice.
        for (row in listOf("Do you live with your partner?", "Relationship status", "Do you have kids?")) {
            tap(row)
            tap("Done")
        }
        // All three answers must be saved as 1 before the task bit is checked.
        waitFor { ann.userInfo?.run { liveTogether == 1 && currentRelationship == 1 && child == 1 } == true }
        waitFor { ann.profileFinished == ProfileFinished.CoupleInformation.value }
        // Each row shows the choice saved, the last one too.
        waitFor { texts().containsAll(listOf("Yes", "Dating", "No")) && !shows("Select") }
    }
}
