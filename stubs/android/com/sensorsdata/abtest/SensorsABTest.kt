// Stands in for the Sensors A/B testing SDK (com.sensorsdata.abtesting, not served). There is no
// experiment server, so the user is in no experiment: every fetch answers the caller's default.
package com.sensorsdata.abtest

fun interface OnABTestReceivedData<T> {
    fun onResult(t: T?)
}

class SensorsABTest private constructor() {
    companion object {
        private val instance = SensorsABTest()

        fun shareInstance() = instance
    }

    /** Answers defaultValue for the experiment paramName, with or without the user's properties. */
    fun <T> fastFetchABTest(
        paramName: String,
        defaultValue: T?,
        properties: Map<String, Any>? = null,
        timeoutMillSeconds: Int = 3000,
        callback: OnABTestReceivedData<T>,
    ) = callback.onResult(defaultValue)
}
