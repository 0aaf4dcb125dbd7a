/*
 * Holds one composable row-content lambda that draws the settings-reminder button label as bold,
 * white, 16sp text. The label and its color come from resources, so they follow the app's locale
 * and theme.
 */
package com.miratec.common.dialog.appdialog

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.sp
import com.miratec.base.theme.interBold
import com.miratec.common.R

internal object `ComposableSingletons$GoToSettingDialogKt` {

    // Button content of the "go to settings" dialog
    internal val `lambda-1`: @Composable RowScope.() -> Unit = {
        Text(
            text = stringResource(R.string.me_reminder_notification_button2),
            style = interBold.copy(
                color = colorResource(R.color.white_force),
                fontSize = 16.sp
            )
        )
    }
}
