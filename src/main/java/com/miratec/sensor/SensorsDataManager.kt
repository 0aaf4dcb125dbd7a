package com.miratec.sensor

import android.view.View
import com.sensorsdata.abtest.OnABTestReceivedData
import com.sensorsdata.abtest.SensorsABTest
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI
import org.json.JSONObject

/**
 * The app's way into Sensors Analytics (events, user properties, page names on views) and its A/B
 * testing SDK.
 */
object SensorsDataManager {

    fun getInstance() = this

    fun track(eventName: String, properties: Map<String, Any?>) {
        SensorsDataAPI.sharedInstance().track(eventName, JSONObject(properties))
    }

    fun traceUserProperty(property: String, value: Any?) {
        SensorsDataAPI.sharedInstance().profileSet(property, value)
    }

    /**
     * Clicks the SDK tracks inside [view] carry the page name.
     */
    fun setViewProperties(view: View, pageName: String?) {
        SensorsDataAPI.sharedInstance().setViewProperties(view, JSONObject().put("\$title", pageName))
    }

    fun <T : Any> fastFetchABTest(
        experimentName: String,
        defaultValue: T?,
        timeoutMillSeconds: Int,
        data: OnABTestReceivedData<T>,
    ) = SensorsABTest.shareInstance()
        .fastFetchABTest(experimentName, defaultValue, timeoutMillSeconds = timeoutMillSeconds, callback = data)

    /**
     * Like fastFetchABTest, with user properties the experiment can be targeted by.
     */
    fun <T : Any> propertyABTest(
        experimentName: String,
        defaultValue: T?,
        properties: Map<String, Any>,
        data: OnABTestReceivedData<T>,
    ) = SensorsABTest.shareInstance().fastFetchABTest(experimentName, defaultValue, properties, callback = data)
}
