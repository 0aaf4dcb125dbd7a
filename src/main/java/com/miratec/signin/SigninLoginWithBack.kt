/*
 * Draws the sign-in header in a Box with 6dp horizontal padding. The close image appears only when
 * closeable and calls onBack. When isChinese is set, a link at the end edge offers the other login
 * type and calls onSwitchSignInTypeClick.
 */
package com.miratec.signin

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.miratec.base.theme.appColor
import com.miratec.base.theme.interMedium
import com.miratec.signin.SigninComposeActivity.Mode

/**
 * The sign-in header: the close button when [closeable], and in Chinese the switch between email
 * and phone login.
 */
@Composable
fun SigninLoginWithBack(
    onBack: () -> Unit,
    closeable: Boolean,
    isChinese: Boolean,
    onSwitchSignInTypeClick: () -> Unit,
    mode: Mode,
    modifier: Modifier
) {
    Box(modifier.padding(horizontal = 6.dp)) {
        if (closeable) {
            // clickable comes before padding, so the 10dp padding is part of the tap area.
            Image(painterResource(R.drawable.ic_signin_close), "", Modifier.clickable(onClick = onBack).padding(10.dp))
        }
        if (isChinese) {
            // Both email modes offer phone sign-in, and every other mode offers email. For
            // example, PHONE_LOGIN shows signin_with_email and EMAIL_REGISTER shows
            // signin_with_phone.
            Text(
                stringResource(if (mode == Mode.EMAIL_LOGIN || mode == Mode.EMAIL_REGISTER) R.string.signin_with_phone else R.string.signin_with_email),
                Modifier.align(Alignment.CenterEnd).clickable(onClick = onSwitchSignInTypeClick).padding(10.dp),
                style = interMedium.copy(color = appColor.themeColor, fontSize = 15.sp)
            )
        }
    }
}
