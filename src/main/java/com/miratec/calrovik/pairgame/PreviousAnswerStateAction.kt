/*
 * Sets the view model's shared answer state to preState of the captured state, ignoring whatever
 * value the state holds at the time of the call.
 */
package com.miratec.calrovik.pairgame

@Suppress("FunctionName")
class PreviousAnswerStateAction(private val activity: GamePlayActivity, private val state: QuestionAnswerState) :
    () -> Unit {
    override fun invoke() {
        activity.viewModel.selfAnswerState.value = state.preState()
    }
}
