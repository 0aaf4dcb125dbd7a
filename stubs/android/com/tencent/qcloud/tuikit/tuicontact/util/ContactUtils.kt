// Stands in for TUIKit TUIContact's ContactUtils (not served): hands a result to a TUIKit callback.
package com.tencent.qcloud.tuikit.tuicontact.util

import com.tencent.qcloud.tuicore.component.interfaces.IUIKitCallback

object ContactUtils {
    @JvmStatic
    fun <T> callbackOnSuccess(callback: IUIKitCallback<T>?, data: T) {
        callback?.onSuccess(data)
    }

    @JvmStatic
    fun <T> callbackOnError(callback: IUIKitCallback<T>?, errCode: Int, errMsg: String) {
        callback?.onError("TUIContact", errCode, errMsg)
    }
}
