/*
 * Stores the chosen relationship in a copy of the shared answers before calling goNextAction,
 * which saves and reads those answers to pick the next step.
 */
package com.miratec.signin

import androidx.compose.runtime.MutableState

import cn.belvatix.be.model.paired.PairedUserInfo.CurrentRelationship

import kotlinx.coroutines.Job

class RelationshipSelected(
    private val goNextAction: () -> Job,
    private val qaAnswer: MutableState<UserStepInfo>
) : (CurrentRelationship) -> Unit {
    override fun invoke(it: CurrentRelationship) {
        qaAnswer.value = qaAnswer.value.copy(
            relationship = it
        )
        goNextAction()
    }
}
