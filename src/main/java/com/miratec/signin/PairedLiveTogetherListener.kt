/*
 * Turns a single-choice "live together" answer into a LiveTogether value: the first selected index
 * is resolved against questionList, traced by sensor name as a user property and an event, then
 * passed to goToNext.
 */
package com.miratec.signin

import cn.belvatix.be.model.paired.PairedUserInfo

import com.miratec.sensor.SensorsDataManager
import com.miratec.sensor.SensorsUtil

import kotlin.Pair

internal class PairedLiveTogetherListener(
    private val questionList: List<Pair<PairedUserInfo.LiveTogether, AnswerItemData>>,
    private val activity: NewUserInfoActivity,
    private val goToNext: (PairedUserInfo.LiveTogether) -> Unit
) : (List<Int>) -> Unit {
    override fun invoke(selected: List<Int>) {
        // Extra indices after the first are ignored; none or an out-of-range one gives null, so
        // nothing is traced.
        val key: String? = questionList.getOrNull(selected.firstOrNull() ?: -1)?.let {
            activity.getPairedQuestionSensorName(it.first)
        }

        key?.let {
            SensorsDataManager.getInstance().traceUserProperty("pairedLiveTogether", it)
            SensorsUtil.traceEvent("SelectLiveTogether", "type" to it)
        }

        // Resolved a second time so goToNext is called only for a valid first index.
        questionList.getOrNull(selected.firstOrNull() ?: -1)?.also { answer ->
            goToNext(answer.first)
        }
    }
}
