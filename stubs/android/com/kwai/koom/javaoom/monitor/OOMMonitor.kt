// Stands in for KOOM's java-leak OOM monitor (com.kuaishou.koom, not served): a loop on the main
// thread that checks the Java heap and, when it is nearly full, writes a report file and hands it
// to the report uploader. The hprof dump and its analysis are native and not done.
package com.kwai.koom.javaoom.monitor

import android.os.Handler
import android.os.Looper
import com.kwai.koom.base.MonitorConfig
import com.kwai.koom.base.MonitorManager
import java.io.File

interface OOMHprofUploader {
    enum class HprofType { ORIGIN }

    fun upload(file: File, type: HprofType)
}

interface OOMReportUploader {
    fun upload(file: File, content: String)
}

class OOMMonitorConfig private constructor(val reportUploader: OOMReportUploader?) : MonitorConfig() {
    override fun attach() {
        OOMMonitor.config = this
    }

    class Builder {
        private var reportUploader: OOMReportUploader? = null

        /** No hprof is dumped here, so these two are taken and not used. */
        fun setEnableHprofDumpAnalysis(enable: Boolean) = this
        fun setHprofUploader(uploader: OOMHprofUploader) = this
        fun setReportUploader(uploader: OOMReportUploader) = apply { reportUploader = uploader }
        fun build() = OOMMonitorConfig(reportUploader)
    }
}

object OOMMonitor {
    /** Share of the maximum Java heap in use that counts as close to running out. */
    private const val HEAP_THRESHOLD = 0.9

    internal var config: OOMMonitorConfig? = null
    private val handler by lazy { Handler(Looper.getMainLooper()) }
    private var intervalMillis = 0L

    val isInitialized get() = config != null

    private val check = object : Runnable {
        override fun run() {
            val runtime = Runtime.getRuntime()
            val used = runtime.totalMemory() - runtime.freeMemory()
            if (used < runtime.maxMemory() * HEAP_THRESHOLD) {
                handler.postDelayed(this, intervalMillis)
                return
            }
            val common = MonitorManager.commonConfig ?: return
            val content = """{"version":"${common.versionNameInvoker()}","heapUsed":$used,"heapMax":${runtime.maxMemory()},"time":${System.currentTimeMillis()}}"""
            val file = File(common.application.cacheDir, "koom/oom_report_${System.currentTimeMillis()}.json")
            file.parentFile?.mkdirs()
            file.writeText(content)
            config?.reportUploader?.upload(file, content)
        }
    }

    /** Checks the heap every delayMillis until a report is made or stopLoop; only with a config on a supported SDK. */
    fun startLoop(clearQueue: Boolean, postAtFront: Boolean, delayMillis: Long) {
        if (!isInitialized || MonitorManager.commonConfig?.sdkVersionMatch != true) return
        if (clearQueue) handler.removeCallbacks(check)
        intervalMillis = delayMillis
        if (postAtFront) handler.postAtFrontOfQueue(check) else handler.postDelayed(check, delayMillis)
    }

    fun stopLoop() = handler.removeCallbacks(check)
}
