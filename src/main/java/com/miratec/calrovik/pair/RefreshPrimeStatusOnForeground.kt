/*
 * Runs the prime-status refresh once on entering composition, and again whenever a different model
 * instance is passed in.
 */
package com.miratec.calrovik.pair

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect

@Composable
internal fun RefreshPrimeStatusOnForeground(pairModel: PairViewModel) {
    LaunchedEffect(pairModel) {
        pairModel.refreshPrimeStatus()
    }
}
