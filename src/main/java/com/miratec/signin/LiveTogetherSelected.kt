/*
 * Stores the chosen live-together answer in a copy of the shared answers, then advances the pager
 * through goNextAction; the Job it returns is ignored.
 */
package com.miratec.signin

import androidx.compose.runtime.MutableState

import cn.belvatix.be.model.paired.PairedUserInfo.LiveTogether

import kotlinx.coroutines.Job

class LiveTogetherSelected(
    private val goNextAction: () -> Job,
    private val qaAnswer: MutableState<UserStepInfo>
) : (LiveTogether) -> Unit {
    override fun invoke(it: LiveTogether) {
        qaAnswer.value = qaAnswer.value.copy(
            liveTogether = it
        )
        goNextAction()
    }
}
