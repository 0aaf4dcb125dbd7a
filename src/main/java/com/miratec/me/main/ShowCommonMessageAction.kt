/*
 * Creates a new CommonMessageDialog on every call. It attaches a callback that holds that same
 * dialog and arguments built from the context, then shows the dialog through the fragment manager.
 */
package com.miratec.me.main

import android.content.Context
import androidx.fragment.app.FragmentManager
import com.miratec.common.dialog.appdialog.CommonMessageDialog

class ShowCommonMessageAction(
    private val fragmentManager: FragmentManager,
    private val context: Context
) : Function0<Unit> {
    override fun invoke() {
        val dialog = CommonMessageDialog()
        dialog.withCallback(RelationshipIndexDismissOnTrue(dialog))
            .withArgs(RelationshipIndexDialogArgs(context))
            .show(fragmentManager)
    }
}
