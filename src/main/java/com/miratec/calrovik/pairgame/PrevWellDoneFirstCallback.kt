/*
 * A callback object whose invoke does nothing and returns Unit.
 */
package com.miratec.calrovik.pairgame

object PrevWellDoneFirstCallback : () -> Unit {
    override fun invoke() {
        // Do Nothing
    }

}
