/*
 * Returns true only when the IME height read through SigninLayoutState is positive.
 */
package com.miratec.signin

import androidx.compose.runtime.State

internal class SigninImeVisible(private val imeHeight: State<Int>) : () -> Boolean {
    override fun invoke(): Boolean = SigninLayoutState.imeHeight(imeHeight) > 0
}
