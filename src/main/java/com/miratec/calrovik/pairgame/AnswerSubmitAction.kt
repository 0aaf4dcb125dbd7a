/*
 * Handles a submitted option list in two steps. In the Answer1 state it stores the list and
 * advances the view model's shared answer state. In any other state it uploads the stored first
 * answer together with the new list for the card.
 */
package com.miratec.calrovik.pairgame

import androidx.compose.runtime.MutableState

import cn.belvatix.be.model.paired.PairedCard

@Suppress("FunctionName")
class AnswerSubmitAction(
    private val state: QuestionAnswerState,
    private val activity: GamePlayActivity,
    private val cardInfo: PairedCard,
    private val answer1State: MutableState<List<Int>>
) : (List<Int>) -> Unit {
    override fun invoke(option: List<Int>) {
        if (state == QuestionAnswerState.Answer1) {
            answer1State.value = option
            activity.viewModel.selfAnswerState.value = state.nextState()
        } else {
            activity.viewModel.uploadAnswers(cardInfo.id, answer1State.value, option)
        }
    }
}
