/*
 * These helpers fetch Sensors A/B test values by handing them to SensorsDataManager, either
 * through fastFetchABTest or through propertyABTest. The propertyABTest path passes a property map
 * built by ToolABTest.getCommonProperties, merged with caller extras. Results come back through
 * OnABTestReceivedData callbacks. suspendPropertyFastFetchABTest wraps one such callback in a
 * cancellable coroutine, and the Fragment variant forwards to its host Activity.
 */
package com.miratec.sensor

import android.app.Activity
import androidx.fragment.app.Fragment
import com.miratec.base.BaseApplication
import com.miratec.user.di.UserProviderHelper
import com.sensorsdata.abtest.OnABTestReceivedData
import kotlin.coroutines.resume
import kotlinx.coroutines.suspendCancellableCoroutine

/**
 * 扩展 SA ABTest
 */
fun <T : Any> Activity.fastFetchABTest(
    experimentName: String,
    defaultValue: T? = null,
    timeoutMillSeconds: Int = 3000,
    data: OnABTestReceivedData<T>,
) = SensorsDataManager.fastFetchABTest(experimentName, defaultValue, timeoutMillSeconds, data)

fun <T : Any> Activity.propertyFastFetchABTest(
    experimentName: String,
    defaultValue: T? = null,
    extraPropertyMap: Map<String, Any>? = null,
    data: OnABTestReceivedData<T>,
) = SensorsDataManager.propertyABTest(experimentName, defaultValue,
    ToolABTest.getCommonProperties(BaseApplication.instance,
        UserProviderHelper.userRepo).apply {
        // Extras are put after the common properties, so an extra with the same key replaces the
        // common value.
        extraPropertyMap?.forEach { (key, value) -> put(key, value) }
    },
    data)

suspend fun suspendPropertyFastFetchABTest(
    experimentName: String,
    defaultValue: String = SensorsUtil.DEFAULT_VALUE,
    extraPropertyMap: Map<String, Any>? = null,
): String {
    return suspendCancellableCoroutine { cont ->
        val callBack = object : OnABTestReceivedData<String> {
            override fun onResult(t: String?) {
                // Once the coroutine is cancelled, a late result is dropped instead of resumed. A
                // null result resolves to defaultValue.
                if (cont.isActive) {
                    cont.resume(t ?: defaultValue ?: SensorsUtil.DEFAULT_VALUE)
                }
            }
        }
        SensorsDataManager.propertyABTest(experimentName, defaultValue,
            ToolABTest.getCommonProperties(BaseApplication.instance,
                UserProviderHelper.userRepo).apply {
                extraPropertyMap?.forEach { (key, value) -> put(key, value) }
            },
            callBack)
    }
}

fun <T : Any> Fragment.propertyFastFetchABTest(
    experimentName: String,
    defaultValue: T? = null,
    extraPropertyMap: Map<String, Any>? = null,
    data: OnABTestReceivedData<T>,
) {
    // When the fragment has no activity, no request is made and the callback is never invoked.
    activity?.propertyFastFetchABTest(experimentName, defaultValue, extraPropertyMap, data)
}
