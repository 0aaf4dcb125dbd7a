// Stands in for TUIKit's TUICore module (TUILogin, TUICore), which no registry serves: the app's
// login to the IM stand-in (ImService) under an SDKAppID, and opening a TUIKit page by its name.
package com.tencent.qcloud.tuicore

import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Bundle
import com.tencent.imsdk.v2.V2TIMCallback
import com.tencent.imsdk.v2.V2TIMManager
import com.tencent.qcloud.tuicore.interfaces.TUICallback
import com.tencent.qcloud.tuicore.interfaces.TUILoginListener

object TUILogin {
    internal var appContext: Context? = null
    /** Kept for the service's notices; the stand-in's signatures don't expire and no other device logs in. */
    private val listeners = mutableListOf<TUILoginListener>()

    @JvmStatic
    fun login(context: Context, sdkAppId: Int, userId: String, userSig: String, callback: TUICallback?) {
        appContext = context.applicationContext
        // An SDKAppID names the IM application; none has 0 or less, so the SDK doesn't start.
        if (sdkAppId <= 0) return callback?.onError(6013, "Invalid SDKAppID $sdkAppId") ?: Unit
        V2TIMManager.getInstance().login(userId, userSig, callback?.let(::forward))
    }

    @JvmStatic
    fun logout(callback: TUICallback?) = V2TIMManager.getInstance().logout(callback?.let(::forward))

    @JvmStatic
    fun isUserLogined() = V2TIMManager.getInstance().getLoginUser() != null

    @JvmStatic
    fun addLoginListener(listener: TUILoginListener) {
        listeners += listener
    }

    private fun forward(callback: TUICallback) = object : V2TIMCallback {
        override fun onSuccess() = callback.onSuccess()
        override fun onError(code: Int, desc: String) = callback.onError(code, desc)
    }
}

object TUICore {
    /** Opens the app's activity whose class has this simple name, with [param] as its extras. */
    @JvmStatic
    fun startActivity(activityName: String, param: Bundle?) {
        val context = TUILogin.appContext ?: return
        val activity = context.packageManager.getPackageInfo(context.packageName, PackageManager.GET_ACTIVITIES).activities
            ?.firstOrNull { it.name.substringAfterLast('.') == activityName } ?: return
        context.startActivity(Intent().setClassName(context, activity.name).putExtras(param ?: Bundle()).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
    }
}
