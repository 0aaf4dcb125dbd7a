/*
 * Supplies a shared function object that does nothing when called.
 */
package com.calrovik.anniversary.ui

private object PreAnniversaryCardNoOp : () -> Unit {
    override fun invoke() {
    }
}
