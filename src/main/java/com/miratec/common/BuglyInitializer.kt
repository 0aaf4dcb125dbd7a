/*
 * Sets up Bugly crash reporting as an androidx.startup initializer with no dependencies. create
 * reads the current process name from /proc and tags reports with the app channel. Uploads are
 * allowed only from the main process, or when the name can't be read. It then starts CrashReport
 * and returns a label string.
 */
package com.miratec.common

import android.content.Context
import android.os.Process
import android.text.TextUtils
import androidx.startup.Initializer
import com.miratec.util.CommonUtil
import com.tencent.bugly.crashreport.CrashReport
import java.io.BufferedReader
import java.io.FileReader
import java.io.IOException

class BuglyInitializer : Initializer<String> {
    override fun create(context: Context): String {
        val packageName = context.packageName
        val processName: String? =
            getProcessName(Process.myPid())
        // 初始化Bugly
        val strategy = CrashReport.UserStrategy(context)
        strategy.appChannel = CommonUtil.getAppChannel(context)
        // 判断是否是上报进程
        strategy.setUploadProcess(processName == null || processName == packageName)
        CrashReport.setIsDevelopmentDevice(context, false)
        CrashReport.initCrashReport(
            context, "YOUR_BUGLY_APP_ID", false, strategy
        )
        return "CrashReport"
    }

    override fun dependencies(): MutableList<Class<out Initializer<*>>> {
        return mutableListOf()
    }

    /**
     * Reads the first line of /proc/<pid>/cmdline and trims characters at or below space, which
     * strips the trailing NUL padding. An empty file yields null. Any error is printed and also
     * yields null, and the reader is closed on every path.
     */
    private fun getProcessName(pid: Int): String? {
        var reader: BufferedReader? = null
        try {
            reader = BufferedReader(
                FileReader("/proc/$pid/cmdline")
            )
            var processName = reader.readLine()
            if (!TextUtils.isEmpty(processName)) {
                processName = processName.trim { it <= ' ' }
            }
            return processName
        } catch (throwable: Throwable) {
            throwable.printStackTrace()
        } finally {
            try {
                reader?.close()
            } catch (exception: IOException) {
                exception.printStackTrace()
            }
        }
        return null
    }
}
