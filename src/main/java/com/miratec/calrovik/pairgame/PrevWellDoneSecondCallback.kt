/*
 * A second callback object; invoking it has no effect at all.
 */
package com.miratec.calrovik.pairgame

object PrevWellDoneSecondCallback : () -> Unit {
    override fun invoke() {
        // Do Nothing
    }

}
