/*
 * Tab handler that always stores the chosen index, and opens the question page only for tab 1 when
 * needShowLock is false.
 */
package com.miratec.calrovik.pairgame

internal class AnswerCompletePageTabSelected(
    val activity: GameResultActivity,
    val needShowLock: Boolean,
) : (@ParameterName(name = "it") Int) -> Unit {
    override operator fun invoke(it: Int) {
        activity.selectedTabIndex.value = it
        if (it == 1) {
            if (!needShowLock) {
                activity.viewModel.jumpToQuestionPage(card = activity.gameCardProgress?.pairedCard)
            }
        }
    }
}
