/*
 * Logs that the anniversary card was shown, typed Nodate when startTimeTogether is zero and
 * HaveDate otherwise.
 */
package com.miratec.calrovik.today

import cn.belvatix.be.model.paired.PairCodeInfo
import com.miratec.sensor.SensorsUtil

fun traceShowAnniversaryCard(info: PairCodeInfo) {
    SensorsUtil.traceEvent(
        "ShowAnniversaryCard",
        "source" to "Today",
        "type" to if (info.startTimeTogether == 0) "Nodate" else "HaveDate"
    )
}
