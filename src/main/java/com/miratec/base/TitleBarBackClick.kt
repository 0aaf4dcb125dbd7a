/*
 * Invokes the optional back-press handler, doing nothing when it is null.
 */
package com.miratec.base

//topBar的返回按钮点击事件
private class TitleBarBackClick(private val backPress: (()->Unit)?): Function0<Unit> {
    override fun invoke() {
        return backPress?.invoke() ?: Unit
    }
}
