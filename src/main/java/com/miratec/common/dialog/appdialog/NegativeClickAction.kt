/*
 * Handles a negative-button click by reporting false to the callback, then dismissing the dialog.
 */
package com.miratec.common.dialog.appdialog

internal class NegativeClickAction(
    private val callback: (Boolean) -> Unit,
    private val dialog: CommonMessageDialog,
) : () -> Unit {
    override fun invoke() {
        callback(false)
        dialog.dismiss()
    }
}
