// Stands in for KOOM's thread-leak monitor (com.kuaishou.koom, not served). It hooks native
// thread creation, which can't be done here, so it never reports and never calls its listener.
package com.kwai.performance.overhead.thread.monitor

import com.kwai.koom.base.MonitorConfig

class ThreadLeakRecord(val name: String)

interface ThreadLeakListener {
    fun onReport(list: MutableList<ThreadLeakRecord>)

    fun onError(s: String)
}

class ThreadMonitorConfig : MonitorConfig() {
    override fun attach() {}

    class Builder {
        fun setListener(listener: ThreadLeakListener) = this
        fun build() = ThreadMonitorConfig()
    }
}

object ThreadMonitor {
    fun startTrackAsync() {}

    fun stop() {}
}
