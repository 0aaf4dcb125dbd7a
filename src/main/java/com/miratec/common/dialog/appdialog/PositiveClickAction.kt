/*
 * Handles a positive-button click by reporting true to the callback, then dismissing the dialog.
 */
package com.miratec.common.dialog.appdialog

internal class PositiveClickAction(
    private val callback: (Boolean) -> Unit,
    private val dialog: CommonMessageDialog,
) : () -> Unit {
    override fun invoke() {
        callback(true)
        dialog.dismiss()
    }
}
