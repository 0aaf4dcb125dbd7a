package com.miratec.sensor.convert

import android.app.Activity
import android.content.ComponentName

/**
 * Names a page for analytics: the activity's own label when it has one, else its class name.
 */
object LabelConvert {

    fun getInstance() = this

    fun convert(activity: Activity, componentName: ComponentName): String {
        val labelRes = activity.packageManager.getActivityInfo(componentName, 0).labelRes
        return if (labelRes != 0) activity.getString(labelRes) else componentName.className.substringAfterLast('.')
    }
}
