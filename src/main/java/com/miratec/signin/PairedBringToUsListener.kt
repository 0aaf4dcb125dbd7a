/*
 * Handles a multi-choice answer given as indices into questionList, tracing the chosen purposes'
 * sensor names as a user property and an event, then passing those purposes, in selection order,
 * to goToNext.
 */
package com.miratec.signin

import cn.belvatix.be.model.paired.PairedUserInfo

import com.miratec.sensor.SensorsDataManager
import com.miratec.sensor.SensorsUtil

import kotlin.Pair

internal class PairedBringToUsListener(
    private val goToNext: (List<PairedUserInfo.Purpose>) -> Unit,
    private val activity: NewUserInfoActivity,
    private val questionList: List<Pair<PairedUserInfo.Purpose, AnswerItemData>>
) : (List<Int>) -> Unit {

    /**
     * An out-of-range index throws while mapping, before anything is traced; an empty selection
     * still traces empty lists and calls goToNext with an empty list.
     */
    override fun invoke(purpose: List<Int>) {
        SensorsDataManager.getInstance().traceUserProperty("pairedBringToUsNew",
            purpose.map {
                activity.getPairedQuestionSensorName(questionList[it].first)
            })
        SensorsUtil.traceEvent("SelectBringToUs",
            "typeList" to purpose.map {
                activity.getPairedQuestionSensorName(questionList[it].first)
            })

        goToNext(
            purpose.map {
                questionList[it].first
            }
        )
    }
}
