/*
 * Shows the permission prompt as a rounded white card, 30dp in from each side.
 * GoToSettingDialogContent draws it inside a ConstraintLayout. It is given the relayout tracker,
 * an empty helpers-changed action, this dialog for dismissal, the album flag and the result
 * callback.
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
 * Says that album (argument "album") or camera access is off and offers the settings; the result
 * is true when the user goes there.
 */
class GoToSettingDialog : ComposeBaseDialogFragment<Boolean>() {

    @Composable
    override fun loadPageContent(arguments: Bundle?, callback: (Boolean) -> Unit) {
        // neverEqualPolicy makes each write count as a change. The content writes this state on
        // every composition, so readers are invalidated each time.
        val contentTracker = remember { mutableStateOf(Unit, neverEqualPolicy()) }
        ConstraintLayout(
            modifier = Modifier
                .padding(horizontal = 30.dp)
                .fillMaxWidth()
                .background(appColor.whiteBackgroundColor, RoundedCornerShape(12.dp))
        ) {
            // With no bundle or no "album" entry, album is false and the camera wording shows.
            // with() puts the content object in scope so its Content() extension can run inside
            // this layout.
            with(
                GoToSettingDialogContent(
                    contentTracker, {}, this@GoToSettingDialog, arguments?.getBoolean("album") ?: false, callback
                )
            ) { Content() }
        }
    }
}
