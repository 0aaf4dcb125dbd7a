// Stands in for KOOM's native-leak monitor (com.kuaishou.koom, not served). It hooks native
// allocations, which can't be done here, so it never finds a leak and never calls its listener.
package com.kwai.koom.nativeoom.leakmonitor

import com.kwai.koom.base.MonitorConfig

class LeakRecord

interface LeakListener {
    fun onLeak(leaks: Collection<LeakRecord>)
}

class LeakMonitorConfig : MonitorConfig() {
    override fun attach() {}

    class Builder {
        fun setLeakListener(listener: LeakListener) = this
        fun build() = LeakMonitorConfig()
    }
}

object LeakMonitor {
    fun start() {}

    fun stop() {}
}
