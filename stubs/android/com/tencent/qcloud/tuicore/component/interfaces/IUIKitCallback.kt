// Stands in for TUIKit TUICore's IUIKitCallback (not served): the result of a TUIKit call.
package com.tencent.qcloud.tuicore.component.interfaces

abstract class IUIKitCallback<T> {
    open fun onSuccess(data: T) {}
    open fun onError(module: String, errCode: Int, errMsg: String) {}
}
