/*
 * Collects the questionnaire result flow and ignores null values. A non-null result opens the
 * pre-result screen with the result serialised to JSON, records a finish event, and closes the
 * activity with RESULT_OK.
 */
package com.calrovik.soulmate.ui

import android.app.Activity
import cn.belvatix.be.model.business.NewQuestionnaireResult
import com.miratec.common.util.go
import com.miratec.sensor.SensorsUtil
import com.miratec.util.GsonUtil
import kotlinx.coroutines.flow.FlowCollector

class ResultCollector(private val activity: SoulMatePlayActivity) :
    FlowCollector<NewQuestionnaireResult?> {
    override suspend fun emit(value: NewQuestionnaireResult?) {
        value ?: return
        go(activity, "/questionnaire/SoulMatePreResultActivity") {
            it.putString("content", GsonUtil.gson.toJson(value))
        }

        // If isRetake is false, takeUnless keeps it and the type is "FirstTime"; if true,
        // takeUnless returns null and the type is "Retake".
        val type = activity.isRetake.takeUnless { it }?.let { "FirstTime" } ?: "Retake"
        SensorsUtil.traceEvent("FinishSoulMateTest", "type" to type)
        activity.setResult(Activity.RESULT_OK)
        activity.finish()
    }
}
