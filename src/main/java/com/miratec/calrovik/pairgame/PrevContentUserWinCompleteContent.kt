/*
 * Renders the given activity's AnswerCompletePage with fixed data: a progress object holding set
 * answer lists plus emulatorQuestion questions, two fixed names, two empty strings and false.
 */
package com.miratec.calrovik.pairgame

import androidx.compose.runtime.Composable
import cn.belvatix.be.model.paired.PairedCardProgress

class PrevContentUserWinCompleteContent(private val resultActivity: GameResultActivity) {
    @Composable
    operator fun invoke() {
        // The progress is built inline with apply, so every field is set before AnswerCompletePage
        // receives it.
        resultActivity.AnswerCompletePage(
            PairedCardProgress().apply {
                this.titleKey="Favorite Things"
                this.answerSelf = listOf(1,1,1,1)
                this.answerPartner = listOf(1,1,1,1)
                // The own and partner answer lists differ here, so the page is drawn with answers
                // that do not fully match.
                this.pairAnswerSelf = listOf(1,1,2,1)
                this.pairAnswerPartner= listOf(3,3,3,3)
                this.pairedGameQuestions = resultActivity.emulatorQuestion()
            },
            "Marie",
            "Hulk",
            "",
            "",
            false
            )
    }

}
