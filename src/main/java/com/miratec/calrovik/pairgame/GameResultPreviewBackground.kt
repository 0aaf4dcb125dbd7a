/*
 * Renders the activity's answer-complete page with a fixed sample PairedCardProgress: a hard-coded
 * title, four answers each for the self, partner and paired lists, the activity's emulated
 * questions, sample nicknames and empty avatar URLs.
 */
package com.miratec.calrovik.pairgame

import androidx.compose.runtime.Composable
import cn.belvatix.be.model.paired.PairedCardProgress
import kotlin.collections.listOf

internal class GameResultPreviewBackground(
    private val activity: GameResultActivity,
) : @Composable () -> Unit{
    
    @Composable
    override operator fun invoke() {
      activity.AnswerCompletePage(gameResult=PairedCardProgress().apply {
        titleKey = "Favorite Things"
        answerSelf =listOf(1,1,1,1)
        answerPartner = listOf(3,3,3,3)
        pairAnswerSelf = listOf(2,2,3,3)
        pairAnswerPartner = listOf(1,1,2,2)
        pairedGameQuestions = activity.emulatorQuestion()
      },nickname="Marie",partnerNickname="Hulk",avatarUrl="",partnerAvatarUrl="")
    }
}
