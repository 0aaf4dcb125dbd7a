/*
 * Stores the chosen purposes in a copy of the shared answers, then advances the pager; an empty
 * list is stored the same way a skip stores it.
 */
package com.miratec.signin

import androidx.compose.runtime.MutableState

import cn.belvatix.be.model.paired.PairedUserInfo.Purpose

import kotlinx.coroutines.Job

class PurposeSelected(
    private val goNextAction: () -> Job,
    private val qaAnswer: MutableState<UserStepInfo>
) : (List<Purpose>) -> Unit {
    override fun invoke(it: List<Purpose>) {
        qaAnswer.value = qaAnswer.value.copy(
            purpose = it
        )
        goNextAction()
    }
}
