/*
 * Builds this dialog's body in Compose as a card with a ConstraintLayout scope. It reads the
 * title, message and negative-button flag from the arguments. It hands these to
 * LoadPageContentLayout, along with the whole bundle, the result callback and this dialog, and
 * invokes the composable that call returns.
 */
package com.miratec.common.dialog.appdialog

import android.os.Bundle
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.neverEqualPolicy
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout
import com.miratec.base.theme.appColor
import com.miratec.common.dialog.ComposeBaseDialogFragment

/**
 * A title and a message with a positive and, unless NEED_SHOW_NEGATIVE_BUTTON is false, a
 * negative button; the result says which was tapped.
 */
class CommonMessageDialog : ComposeBaseDialogFragment<Boolean>() {

    @Composable
    override fun loadPageContent(arguments: Bundle?, callback: (Boolean) -> Unit) {
        // With neverEqualPolicy, every write counts as a change, even writing Unit over Unit. Any
        // write therefore invalidates whatever reads this state.
        val contentTracker = remember { mutableStateOf(Unit, neverEqualPolicy()) }
        // Modifier order matters: the first horizontal padding sits outside the white rounded
        // background as a 30dp margin, and the bottom padding comes after it, so it falls inside
        // the card.
        ConstraintLayout(
            modifier = Modifier
                .padding(horizontal = 30.dp)
                .fillMaxWidth()
                .background(appColor.whiteBackgroundColor, RoundedCornerShape(12.dp))
                .padding(bottom = 20.dp)
        ) {
            // A missing title or message becomes empty text. A missing bundle or flag shows the
            // negative button.
            LoadPageContentLayout(
                contentTracker, this, {},
                arguments?.getString(EXTRA_TITLE) ?: "",
                arguments?.getString(EXTRA_CONTENT) ?: "",
                arguments,
                arguments?.getBoolean(NEED_SHOW_NEGATIVE_BUTTON, true) ?: true,
                callback,
                this@CommonMessageDialog
            )()
        }
    }

    companion object {
        /**
         * Keys of the arguments bundle that this dialog and its content layout read.
         */
        const val EXTRA_TITLE = "extra_title"
        const val EXTRA_CONTENT = "extra_content"
        const val POSITIVE_BUTTON_TEXT = "positive_button_text"
        const val NEGATIVE_BUTTON_TEXT = "negative_button_text"
        const val NEED_SHOW_NEGATIVE_BUTTON = "need_show_negative_button"
    }
}
