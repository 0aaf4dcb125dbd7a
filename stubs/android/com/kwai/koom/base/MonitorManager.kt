// Stands in for KOOM's koom-monitor-base (com.kuaishou.koom, not served; KOOM is a native memory
// monitor): the common config and the manager that hands each monitor its config.
package com.kwai.koom.base

import android.app.Application

class CommonConfig private constructor(
    val application: Application,
    val versionNameInvoker: () -> String,
    /** Whether the monitors support this Android version; they stay idle when not. */
    val sdkVersionMatch: Boolean,
) {
    class Builder {
        private lateinit var application: Application
        private var versionNameInvoker: () -> String = { "" }
        private var sdkVersionMatch = false

        fun setApplication(application: Application) = apply { this.application = application }
        fun setDebugMode(debugMode: Boolean) = this
        fun setVersionNameInvoker(invoker: () -> String) = apply { versionNameInvoker = invoker }
        fun setSdkVersionMatch(match: Boolean) = apply { sdkVersionMatch = match }
        fun build() = CommonConfig(application, versionNameInvoker, sdkVersionMatch)
    }
}

abstract class MonitorConfig {
    /** Hands this config to its monitor. */
    internal abstract fun attach()
}

object MonitorManager {
    internal var commonConfig: CommonConfig? = null

    fun initCommonConfig(config: CommonConfig) = apply { commonConfig = config }

    /** The monitors start on their own calls, so there is nothing to do at application start. */
    fun onApplicationCreate() {}

    fun addMonitorConfig(config: MonitorConfig) = apply { config.attach() }
}
