/*
 * Holds an empty composable lambda that renders nothing when invoked.
 */
package com.miratec.signin

import androidx.compose.runtime.Composable

object ComposableSingletonsSignupResultActivity {
    internal val lambda_1: @Composable () -> Unit = {
    }
}
