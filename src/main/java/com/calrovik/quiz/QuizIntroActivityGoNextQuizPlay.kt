/*
 * Opens the quiz play screen from the intro screen and closes the intro when play returns
 * RESULT_OK. The card and its question list travel to play as JSON strings under the keys
 * "content" and "list".
 */
package com.calrovik.quiz

import android.app.Activity
import cn.belvatix.be.model.paired.PairedCard
import cn.belvatix.be.model.paired.PairedCardProgress
import com.miratec.common.util.getARouterPage
import com.miratec.common.util.startActivityWithResult
import com.miratec.util.GsonUtil

internal fun QuizIntroActivity.goNextQuizPlay(
    cardInfo: PairedCard,
    progress: PairedCardProgress
) {
    val page = getARouterPage("/quiz/QuizPlayActivity")
    page.withString("content", GsonUtil.gson.toJson(cardInfo))
    // Only the progress's question list is sent, not the whole progress object.
    page.withString("list", GsonUtil.gson.toJson(progress.pairedGameQuestions))
    // Close the intro screen once the quiz play screen reports success
    startActivityWithResult(page) { resultCode, _ ->
        if (resultCode == Activity.RESULT_OK) {
            finish()
        }
    }
}
