/*
 * Stores the selected tab index in the activity state. Only for tab 1, and only when no lock is
 * shown, it also jumps to the paired card's question page.
 */
package com.calrovik.quiz

internal class AnswerCompleteTabSelector(
    private val activity: QuizResultActivity,
    private val needShowLock: Boolean
) : (Int) -> Unit {
    override fun invoke(it: Int) {
        activity.selectedTabIndex.value = it
        if (it == 1) {
            if (!needShowLock) activity.viewModel.jumpToQuestionPage(activity.quizCardProgress?.pairedCard)
        }
    }

}
