/*
 * Builds the body of the permission dialog inside a ConstraintLayout scope, picking the album or
 * camera artwork and texts from the album flag. The illustration, title, description and button
 * each hang below the one before, and a close icon is pinned to the top-end corner. The close icon
 * only dismisses the dialog, while the button reports true through callback and then dismisses.
 * Content also writes the shared tracker state, then compares the scope's helper hash before and
 * after layout so it can notify onHelpersChanged.
 */
package com.miratec.common.dialog.appdialog

import androidx.compose.foundation.clickable
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.SideEffect
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.constraintlayout.compose.ConstraintLayoutScope
import com.miratec.base.theme.appColor
import com.miratec.base.theme.interBold
import com.miratec.base.theme.interMedium
import com.miratec.common.R

/**
 * Content of the permission dialog: close icon, illustration, title, description
 * and the button that leads to the system settings.
 */
class GoToSettingDialogContent(
    private val contentTracker: MutableState<Unit>,
    private val onHelpersChanged: Function0<Unit>,
    private val dialog: GoToSettingDialog,
    private val album: Boolean,
    private val callback: (Boolean) -> Unit
) {

    /**
     * Suppressing the visibility errors lets this extension read helpersHashCode and call reset,
     * which the scope does not expose publicly.
     */
    @Composable
    @Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
    fun ConstraintLayoutScope.Content() {
        // Assigning the tracker on every composition of Content turns each run into a write to the
        // shared state.
        this@GoToSettingDialogContent.contentTracker.value = Unit
        // The hash is captured before reset and createRefs, so the check at the end can tell
        // whether this pass changed the scope's helpers.
        val helpersHashCode = this.helpersHashCode
        // Clears the scope's earlier helper state, so createRefs below hands out fresh references
        // for this pass.
        reset()

        val (ivDialogClose, layoutImageDialog, tvDialogTitle, tvDialogDescription, btnDialogOpen) = createRefs()

        Image(
            painter = painterResource(R.drawable.ic_close),
            contentDescription = "",
            modifier = Modifier.constrainAs(ivDialogClose) {
                top.linkTo(parent.top, margin = 17.dp)
                end.linkTo(parent.end, margin = 17.dp)
            }.clickable(onClick = { dialog.dismiss() })
        )
        // The album flag picks both the illustration and the two texts below, so all three always
        // match.
        Image(
            painter = painterResource(
                if (album) R.drawable.allow_album
                else R.drawable.allow_camera
            ),
            contentDescription = "",
            modifier = Modifier.constrainAs(layoutImageDialog) {
                top.linkTo(parent.top, margin = 40.dp)
                start.linkTo(parent.start)
                end.linkTo(parent.end)
            }
        )
        Text(
            text = stringResource(
                if (album)
                R.string.common_album_access_none
                else
                R.string.common_camera_access_none
            ),
            modifier = Modifier
                .padding(horizontal = 15.dp)
                .constrainAs(tvDialogTitle) {
                    start.linkTo(parent.start)
                    end.linkTo(parent.end)
                    top.linkTo(layoutImageDialog.bottom, margin = 25.dp)
                },
            textAlign = TextAlign.Center,
            style = interBold.copy(
                color = colorResource(R.color.text_main),
                fontSize = 23.sp
            )
        )
        Text(
            text = stringResource(
                if (album)
                    R.string.common_album_request
                else
                    R.string.common_camera_request
            ),
            modifier = Modifier.padding(horizontal = 20.dp)
                .constrainAs(tvDialogDescription) {
                    start.linkTo(parent.start)
                    end.linkTo(parent.end)
                    top.linkTo(tvDialogTitle.bottom, margin = 13.dp)
                },
            textAlign = TextAlign.Center,
            style = interMedium.copy(
                color = colorResource(R.color.text_main),
                fontSize = 14.sp
            )
        )

        // callback(true) runs before dismiss; closing through the icon never calls callback at
        // all.
        Button(
            onClick = {
                callback(true)
                dialog.dismiss()
            },
            modifier = Modifier.fillMaxWidth().height(50.dp).padding(horizontal = 25.dp)
                .constrainAs(btnDialogOpen) {
                    start.linkTo(parent.start)
                    end.linkTo(parent.end)
                    top.linkTo(tvDialogDescription.bottom, margin = 26.dp)
                    // Linking the bottom to the parent closes the vertical chain, leaving 20dp
                    // under the button.
                    bottom.linkTo(parent.bottom, margin = 20.dp)
                },
            shape = RoundedCornerShape(25.dp),
            colors = ButtonDefaults.buttonColors(containerColor = appColor.themeColor),
            content = {
                Text(text = stringResource(R.string.common_go_to_setting))
            }
        )

        // When the hash differs, onHelpersChanged is scheduled as a SideEffect, so it runs after
        // this composition is applied rather than during it.
        if (this.helpersHashCode != helpersHashCode) SideEffect(onHelpersChanged)
    }
}
