/*
 * Wraps the model's prime-status refresh as a reusable callback that takes no arguments.
 */
package com.miratec.calrovik.pair

private class RefreshPrimeStatusAction(
    private val pairModel: PairViewModel,
) : () -> Unit {
    override fun invoke() {
        pairModel.refreshPrimeStatus()
    }
}
