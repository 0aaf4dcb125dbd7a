package com.miratec.common

import android.content.Context
import androidx.startup.Initializer
import com.sensorsdata.analytics.android.sdk.SAConfigOptions
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI

class SensorsInitializer : Initializer<String> {
    override fun create(context: Context): String {
        // No server address is configured, so events are kept on the device.
        SensorsDataAPI.startWithConfigOptions(context, SAConfigOptions(""))
        return "Sensors"
    }

    override fun dependencies(): MutableList<Class<out Initializer<*>>> {
        return mutableListOf()
    }
}
