/*
 * Extensions that launch an activity and pass its result code and data to a callback. They do this
 * by awaiting the inline-activity-result coroutine startForResult inside a lifecycleScope. The
 * Postcard overloads first resolve the route into an Intent with toActivityIntent, then hand off
 * to the Intent overloads. An unresolvable route, or an exception while waiting, is reported as
 * RESULT_CANCELED with null data.
 */
package com.miratec.common.util

import android.app.Activity
import android.content.Intent

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.lifecycleScope

import com.alibaba.android.arouter.facade.Postcard
import com.github.florent37.inlineactivityresult.kotlin.coroutines.startForResult

import kotlinx.coroutines.launch

/**
 * 扩展函数，启动Activity并接收返回结果
 * @param activityIntent 需要启动的Activity的Intent
 */
fun FragmentActivity.startActivityWithResult(
    activityIntent: Intent,
    callback: (resultCode: Int, data: Intent?) -> Unit
) {
    // The coroutine belongs to the activity's lifecycleScope, so it is cancelled with the
    // activity; the resulting exception is caught and reported as RESULT_CANCELED.
    lifecycleScope.launch {
        try {
            val result = startForResult(activityIntent)
            callback(result.resultCode, result.data)
        } catch (t: Exception) {
            t.printStackTrace()
            callback(Activity.RESULT_CANCELED, null)
        }
    }
}

/**
 * 在[Fragment]中启动Activity并接收返回结果
 */
fun Fragment.startActivityWithResult(
    activityIntent: Intent,
    callback: (resultCode: Int, data: Intent?) -> Unit
) {
    // When the host activity is missing or destroyed, nothing is launched and the callback is
    // never called; otherwise the fragment's own lifecycleScope runs the wait.
    activity?.takeUnless { it.isDestroyed }
        ?.let {
            lifecycleScope.launch {
                try {
                    val result = startForResult(activityIntent)
                    callback(result.resultCode, result.data)
                } catch (t: Exception) {
                    callback(Activity.RESULT_CANCELED, null)
                }
            }
        }
}

/**
 * 通过[ARouter]路由中的[Postcard]跳转到某个页面并获取返回值
 */
fun FragmentActivity.startActivityWithResult(
    activityPostcard: Postcard,
    callback: (resultCode: Int, data: Intent?) -> Unit
) {
    val activityIntent = activityPostcard.toActivityIntent(this)
    if (activityIntent == null) {
        callback(Activity.RESULT_CANCELED, null)
        return
    }
    startActivityWithResult(activityIntent, callback)
}

/**
 * 在[Fragment]中通过[ARouter]路由中的[Postcard]跳转到某个页面并获取返回值
 */
fun Fragment.startActivityWithResult(
    activityPostcard: Postcard,
    callback: (resultCode: Int, data: Intent?) -> Unit
) {
    // requireContext throws if the fragment is not attached, before any callback is made.
    val context = requireContext()
    val activityIntent = activityPostcard.toActivityIntent(context)
    if (activityIntent == null) {
        callback(Activity.RESULT_CANCELED, null)
        return
    }
    startActivityWithResult(activityIntent, callback)
}
