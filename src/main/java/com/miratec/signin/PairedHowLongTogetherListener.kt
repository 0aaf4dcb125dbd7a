/*
 * Turns a single-choice "how long together" answer into a TogetherTime: the first selected index
 * is looked up in questionList, traced by sensor name as a user property and an event, then handed
 * to goToNext.
 */
package com.miratec.signin

import cn.belvatix.be.model.paired.PairedUserInfo

import com.miratec.sensor.SensorsDataManager
import com.miratec.sensor.SensorsUtil

import kotlin.Pair

internal class PairedHowLongTogetherListener(
    private val questionList: List<Pair<PairedUserInfo.TogetherTime, AnswerItemData>>,
    private val activity: NewUserInfoActivity,
    private val goToNext: (PairedUserInfo.TogetherTime) -> Unit
) : (List<Int>) -> Unit {

    /**
     * Only the first index counts, so [1, 0] selects entry 1; an empty or out-of-range selection
     * yields null.
     */
    override fun invoke(selected: List<Int>) {
        val key: String? = questionList.getOrNull(selected.firstOrNull() ?: -1)?.let {
            activity.getPairedQuestionSensorName(it.first)
        }
        key?.let {
            SensorsDataManager.getInstance().traceUserProperty("pairedHowLongTogether", it)
            SensorsUtil.traceEvent("SelectHowLongTogether", "type" to it)
        }

        // When no valid entry was found, goToNext is skipped and the step does not advance.
        questionList.getOrNull(selected.firstOrNull() ?: -1)?.also { answer ->
            goToNext(answer.first)
        }
    }
}
