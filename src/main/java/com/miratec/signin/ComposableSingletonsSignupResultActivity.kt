package com.miratec.signin

import androidx.compose.runtime.Composable

object `ComposableSingletons$SignupResultActivityKt` {
    /**
     * Empty body, so invoking this composable emits no UI.
     */
    internal val lambda_1: @Composable () -> Unit = {
    }
}
