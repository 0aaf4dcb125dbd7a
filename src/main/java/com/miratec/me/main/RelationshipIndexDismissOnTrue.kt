/*
 * Dialog result handler that dismisses the dialog only on a positive result; a negative result
 * leaves it open.
 */
package com.miratec.me.main

import com.miratec.common.dialog.appdialog.CommonMessageDialog

internal class RelationshipIndexDismissOnTrue(private val dialog: CommonMessageDialog) :
    (Boolean) -> Unit {
    override fun invoke(positive: Boolean) {
        if (positive) {
            dialog.dismiss()
        }
    }
}
