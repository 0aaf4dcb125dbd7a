/*
 * Action that asks the view model to jump to the paired card's question page; the card may be
 * null.
 */
package com.calrovik.quiz

internal class AnswerCompleteJumpAction(
    private val activity: QuizResultActivity
) : () -> Unit {
    override fun invoke() {
        activity.viewModel.jumpToQuestionPage(activity.quizCardProgress?.pairedCard)
    }

}
