// Stands in for TUIKit TUICore's callback and login listener types (not served).
package com.tencent.qcloud.tuicore.interfaces

abstract class TUICallback {
    abstract fun onSuccess()
    abstract fun onError(errorCode: Int, errorMessage: String)
}

abstract class TUILoginListener {
    open fun onKickedOffline() {}
    open fun onUserSigExpired() {}
}
