/*
 * Handles a single-choice answer: the first selected index picks a relationship from questionList,
 * whose sensor name is traced as a user property and an event before the relationship goes to
 * goToNext.
 */
package com.miratec.signin

import cn.belvatix.be.model.paired.PairedUserInfo

import com.miratec.sensor.SensorsDataManager
import com.miratec.sensor.SensorsUtil

import kotlin.Pair

internal class PairedCurrentRelationshipListener(
    private val questionList: List<Pair<PairedUserInfo.CurrentRelationship, AnswerItemData>>,
    private val activity: NewUserInfoActivity,
    private val goToNext: (PairedUserInfo.CurrentRelationship) -> Unit
) : (List<Int>) -> Unit {

    override fun invoke(selected: List<Int>) {
        // An empty selection becomes -1 and an out-of-range index also gives null here; with three
        // entries, [2] picks the third and [5] traces nothing.
        val key: String? = questionList.getOrNull(selected.firstOrNull() ?: -1)?.let {
            activity.getPairedQuestionSensorName(it.first)
        }
        key?.let {
            SensorsDataManager.getInstance().traceUserProperty("pairedCurrentRelationship", it)
            SensorsUtil.traceEvent("SelectCurrentRelationship", "type" to it)
        }

        // The same lookup again, so goToNext runs only for a valid first index.
        questionList.getOrNull(selected.firstOrNull() ?: -1)?.also { answer ->
            goToNext(answer.first)
        }
    }
}
