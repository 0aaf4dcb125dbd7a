/*
 * Sends a back action to the activity's back-press dispatcher, so that registered callbacks handle
 * it.
 */
package com.miratec.calrovik.pairgame

@Suppress("FunctionName")
class BackPressAction(private val activity: GamePlayActivity) : () -> Unit {
    override fun invoke() {
        activity.onBackPressedDispatcher.onBackPressed()
    }


}
