/*
 * Fills a CommonMessageDialog argument bundle with the localized relationship index title and
 * description, plus a got-it positive button label, resolving each string through the given
 * context.
 */
package com.miratec.me.main

import android.content.Context
import android.os.Bundle
import com.miratec.common.dialog.appdialog.CommonMessageDialog
import com.miratec.me.R

internal class RelationshipIndexDialogArgs(private val context: Context) : (Bundle) -> Unit {
    override fun invoke(it: Bundle) {
        it.putString(
            CommonMessageDialog.EXTRA_CONTENT,
            context.getString(R.string.relationship_index_desc)
        )
        it.putString(
            CommonMessageDialog.EXTRA_TITLE,
            context.getString(R.string.relationship_index_title)
        )
        it.putString(
            CommonMessageDialog.POSITIVE_BUTTON_TEXT,
            context.getString(R.string.got_it_btn)
        )
        // Shows only the positive button, so the dialog offers a single acknowledgement action.
        it.putBoolean(CommonMessageDialog.NEED_SHOW_NEGATIVE_BUTTON, false)
    }
}
