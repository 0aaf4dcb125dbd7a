/*
 * Shows a read-only tip pinned to the bottom of the screen, with a semibold 18sp title above 14sp
 * regular body text. The composable reads the "title" and "content" strings from the fragment
 * arguments, and either one shows as empty text when it is missing or when arguments is null.
 * initArgument only turns on closing by an outside tap. The content never invokes the callback.
 * setDialogLayoutParams stretches the window to full width and anchors it at the bottom.
 */
package com.miratec.common.ui

import android.os.Bundle
import android.view.Gravity
import android.view.ViewGroup
import android.view.WindowManager
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.miratec.base.HeightSpace
import com.miratec.base.theme.appColor
import com.miratec.base.theme.interRegular
import com.miratec.base.theme.interSemiBold
import com.miratec.common.dialog.ComposeBaseDialogFragment

/**
 * Bottom sheet with the "title" and "content" arguments; a tap outside closes it.
 */
class BottomTipDialog : ComposeBaseDialogFragment<Unit>() {

    override fun initArgument(arguments: Bundle?) {
        setCancelTouchOutside(true)
    }

    @Composable
    override fun loadPageContent(arguments: Bundle?, callback: (Unit) -> Unit) {
        // Only the top corners are rounded, because the sheet's lower edge sits on the bottom of
        // the screen.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .background(appColor.white, RoundedCornerShape(topStart = 16.dp, topEnd = 16.dp))
                .padding(20.dp)
        ) {
            Text(
                text = arguments?.getString("title") ?: "",
                style = interSemiBold.copy(color = appColor.textMain, fontSize = 18.sp)
            )
            HeightSpace(12.dp)
            Text(
                text = arguments?.getString("content") ?: "",
                style = interRegular.copy(color = appColor.textMain, fontSize = 14.sp)
            )
        }
    }

    override fun setDialogLayoutParams(lp: WindowManager.LayoutParams) {
        lp.width = ViewGroup.LayoutParams.MATCH_PARENT
        lp.gravity = Gravity.BOTTOM
    }
}
