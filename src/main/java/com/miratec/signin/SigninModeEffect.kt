/*
 * Sets position from the current mode. It is true at once for e-mail or phone login, and false
 * after 120 ms for every other mode.
 */
package com.miratec.signin

import androidx.compose.runtime.MutableState
import com.miratec.signin.SigninComposeActivity.Mode
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

internal class SigninModeEffect(private val activity: SigninComposeActivity, private val position: MutableState<Boolean>) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // The mode is read once, before any delay, so a change during the wait doesn't alter the
        // target.
        val target = if (activity.mode.value == Mode.EMAIL_LOGIN || activity.mode.value == Mode.PHONE_LOGIN) {
            true
        } else {
            delay(120L) // all other modes switch after a short delay
            false
        }
        // If the coroutine is cancelled during the delay, delay throws and position keeps its old
        // value.
        position.value = target
    }
}
