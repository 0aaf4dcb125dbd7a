/*
 * Suspend block, run with a coroutine scope, that logs a ShowAnniversaryCard impression from the
 * Us source. The type is Nodate when the together-start time is zero and HaveDate otherwise,
 * matching the click handler's split.
 */
package com.miratec.me.main

import cn.belvatix.be.model.paired.PairCodeInfo
import com.miratec.sensor.SensorsUtil
import kotlinx.coroutines.CoroutineScope

class TraceAnniversaryShown(
    private val info: PairCodeInfo,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(p1: CoroutineScope) {
        val type = if (info.startTimeTogether == 0) "Nodate" else "HaveDate"
        SensorsUtil.traceEvent(
            "ShowAnniversaryCard",
            "source" to "Us",
            "type" to type
        )
    }
}
