/*
 * Sends chat analytics events. Completed question conversations go to SensorsUtil as a PairedCard,
 * and new sessions go to SensorsDataManager as an InitiateSession event.
 */
package com.tencent.qcloud.tuikit.tuichat.classicui.widget

import cn.belvatix.be.model.paired.PairedCard
import com.miratec.sensor.SensorsDataManager
import com.miratec.sensor.SensorsUtil

object ChatSensorUtil {
    fun sensorCompleteConversation(cardId: String, finishStatus: Int, label: String) {
        // Nothing is reported when the status is SelfFinish or TwoPeopleFinish.
        if (finishStatus == PairedCard.FinishStatus.SelfFinish.value || finishStatus == PairedCard.FinishStatus.TwoPeopleFinish.value) return
        val pairedCard = PairedCard()
        // toInt throws NumberFormatException if cardId is not a plain integer.
        pairedCard.id = cardId.toInt()
        pairedCard.type = PairedCard.Type.Question.value
        pairedCard.finishStatus = finishStatus
        pairedCard.labelKey = label
        SensorsUtil.sensorCompleteConversation(pairedCard)
    }

    fun sensorInitiateSession(lastMessageTime: Long, messageTime: Long, isGroup: Boolean) {
        // A gap under 300, in whatever unit the timestamps use, is skipped. For example, times 100
        // and 350 give 250, so nothing is sent.
        if (messageTime - lastMessageTime < 300) return
        var type = "GeneralChat"
        // Group chats are reported as Question and all others as GeneralChat.
        if (isGroup) type = "Question"

        SensorsDataManager.getInstance().track(
            "InitiateSession",
            mapOf("type" to type)
        )
    }
}
