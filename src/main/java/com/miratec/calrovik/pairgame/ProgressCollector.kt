/*
 * Reacts to pairing progress by opening a result route with the progress as JSON, recording the
 * completed conversation, and closing the activity with RESULT_OK.
 */
package com.miratec.calrovik.pairgame

import android.app.Activity
import cn.belvatix.be.model.paired.PairedCard
import cn.belvatix.be.model.paired.PairedCardProgress
import com.miratec.common.tools.ConversationRecordTool
import com.miratec.common.util.go
import com.miratec.sensor.SensorsUtil
import kotlinx.coroutines.flow.FlowCollector

class ProgressCollector(private val activity: GamePlayActivity) :
    FlowCollector<PairedCardProgress?> {
    override suspend fun emit(progress: PairedCardProgress?) {
        // Null emissions are skipped, so nothing happens until real progress arrives.
        progress ?: return
        // The pre-result route is chosen only when the finish status equals TwoPeopleFinish; any
        // other status opens the result route.
        go(activity,
            if (progress.pairedCard.finishStatus == PairedCard.FinishStatus.TwoPeopleFinish.value) {
                "/game/PlayPreResultActivity"
            } else {
                "/game/PlayResultActivity"
            }
        ) {
            putGameResult(it, progress)
        }
        SensorsUtil.sensorCompleteConversation(activity.viewModel.gameInfo.value as PairedCard)
        ConversationRecordTool.updateConvFinishCountAndTimeMill()
        activity.setResult(Activity.RESULT_OK)
        activity.finish()
    }
}
