/*
 * A private no-op callback object whose invoke does nothing.
 */
package com.calrovik.anniversary.ui

private object AnniversaryCardPreDefaultCardCallback : () -> Unit {
    override fun invoke() {
    }
}
