/*
 * Records the chosen together time in a fresh copy of the shared answers, then advances the pager;
 * the Job from goNextAction is not awaited.
 */
package com.miratec.signin

import androidx.compose.runtime.MutableState

import cn.belvatix.be.model.paired.PairedUserInfo.TogetherTime

import kotlinx.coroutines.Job

class TogetherTimeSelected(
    private val goNextAction: () -> Job,
    private val qaAnswer: MutableState<UserStepInfo>
) : (TogetherTime) -> Unit {
    override fun invoke(it: TogetherTime) {
        qaAnswer.value = qaAnswer.value.copy(
            togetherTime = it
        )
        goNextAction()
    }
}
