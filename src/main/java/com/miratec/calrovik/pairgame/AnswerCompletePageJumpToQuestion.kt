/*
 * Click handler that asks the view model to open the question page for the activity's current
 * card, which may be null.
 */
package com.miratec.calrovik.pairgame

internal class AnswerCompletePageJumpToQuestion(
    val activity: GameResultActivity,
) : () -> Unit {
    override operator fun invoke() {
        activity.viewModel.jumpToQuestionPage(card = activity.gameCardProgress?.pairedCard)
    }
}
