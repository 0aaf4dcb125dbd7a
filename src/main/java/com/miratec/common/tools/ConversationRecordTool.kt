/*
 * Keeps a per-day count of finished conversations in the user binding repository, using the stored
 * time of the last finish to decide whether the count restarts or grows.
 */
package com.miratec.common.tools

import com.miratec.user.di.UserProviderHelper
import com.miratec.util.time.TimeUtil

object ConversationRecordTool {

    //1 update lastFinishConvTimeStamp 2 in the same day: count +1 3 Not the same day ,count = 1
    // 修改过去的会话结束数和会话结束时间
    fun updateConvFinishCountAndTimeMill() {
        val userBindingRepo = UserProviderHelper.userBindingRepo
        val lastFinishConvTimeStamp = userBindingRepo.getLongState("last_finish_conv_timestamp", 0L)
        var lastFinishConvCount: Int = userBindingRepo.getIntState("today_finish_conv_count", 0)
        // When daysBetween reports a gap above zero days, the count restarts at 1; otherwise the
        // stored count, read as 0 when absent, goes up by one, so a stored 3 becomes 4.
        if (TimeUtil.daysBetween(lastFinishConvTimeStamp, System.currentTimeMillis()) > 0) {
            userBindingRepo.saveState("today_finish_conv_count", 1)
        } else {
            userBindingRepo.saveState("today_finish_conv_count", ++lastFinishConvCount)
        }
        // The new timestamp is saved after the count, so the next call compares against this
        // finish.
        userBindingRepo.saveState("last_finish_conv_timestamp", System.currentTimeMillis())

    }
}
