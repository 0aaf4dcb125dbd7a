/*
 * Handles skipping the current question: it fills the shown page's answer with an empty list or an
 * Invalid value, then advances the pager through goNextAction.
 */
package com.miratec.signin

import androidx.compose.foundation.pager.PagerState
import androidx.compose.runtime.MutableState

import cn.belvatix.be.model.paired.PairedUserInfo.CurrentRelationship
import cn.belvatix.be.model.paired.PairedUserInfo.LiveTogether
import cn.belvatix.be.model.paired.PairedUserInfo.TogetherTime

import kotlinx.coroutines.Job

class PageNextAction(
    private val pagerState: PagerState,
    private val goNextAction: () -> Job,
    private val qaAnswer: MutableState<UserStepInfo>
) : () -> Unit {
    override fun invoke() {
        // Skipping a page stores an empty/invalid answer for its question
        when (pagerState.currentPage) {
            0 -> {
                qaAnswer.value = qaAnswer.value.copy(purpose = emptyList())
            }

            1 -> {
                qaAnswer.value = qaAnswer.value.copy(togetherTime = TogetherTime.Invalid)
            }

            2 -> {
                qaAnswer.value = qaAnswer.value.copy(relationship = CurrentRelationship.Invalid)
            }

            3 -> {
                qaAnswer.value = qaAnswer.value.copy(liveTogether = LiveTogether.Invalid)
            }
        }
        // This runs after the write because goNextAction saves and reads qaAnswer.
        goNextAction()
    }
}
