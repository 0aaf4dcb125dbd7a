package com.belvatix.android.tool

import android.util.Log
import com.tencent.bugly.crashreport.CrashReport

object ToolException {
    fun printStackTrace(clazz: Class<*>, msg: String, throwable: Throwable) =
        printStackTrace("${clazz.simpleName}: $msg", throwable)

    /** Logs the error and, if upload, reports it to Bugly. */
    fun printStackTrace(msg: String, throwable: Throwable, upload: Boolean = true) {
        Log.e("ToolException", msg, throwable)
        if (upload) CrashReport.postCatchedException(throwable)
    }
}
