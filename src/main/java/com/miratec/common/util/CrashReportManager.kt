package com.miratec.common.util

import com.tencent.bugly.crashreport.CrashReport

object CrashReportManager {
    /**
     * Crash reports from here on carry the signed-in user's id.
     */
    fun setUserId(userId: Int) = CrashReport.setUserId(userId.toString())
}
