/*
 * Draws a single-line text field with a transparent background and the app theme color on the
 * indicator and cursor. It passes the value and every edit straight through to the caller, who
 * owns the text state.
 */
package com.miratec.signin.link

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.TextField
import androidx.compose.material3.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.PasswordVisualTransformation
import androidx.compose.ui.text.input.VisualTransformation
import androidx.compose.ui.unit.dp
import com.miratec.base.theme.appColor
import com.miratec.signin.SigninComposeActivity.Mode

/**
 * One line of input on the sign-in screens. A password keyboard hides the text; [inputHasError]
 * marks a value that is not valid yet; [modeChangeBtnVisible] shows the button that clears it.
 */
@Composable
fun PlainTextInputView(
    placeholder: Int,
    mode: Mode,
    modeChangeBtnVisible: Boolean,
    inputHasError: Boolean,
    keyboardOptions: KeyboardOptions = KeyboardOptions(keyboardType = if (mode == Mode.PHONE_LOGIN) KeyboardType.Phone else KeyboardType.Text),
    value: String,
    onValueChange: (String) -> Unit,
    modifier: Modifier = Modifier,
) {
    // The clear button and the error tint both need a non-empty value, so an empty field is never
    // drawn red. Masking follows keyboardOptions.keyboardType only. The default options give Phone
    // in PHONE_LOGIN mode and Text otherwise, so a password field must pass KeyboardType.Password
    // itself. Clearing only calls onValueChange with an empty string; no state changes here.
    TextField(
        value, onValueChange, modifier.padding(vertical = 6.dp),
        placeholder = { Text(stringResource(placeholder)) },
        trailingIcon = if (modeChangeBtnVisible && value.isNotEmpty()) {
            { TextButton({ onValueChange("") }) { Text("×") } }
        } else null,
        isError = inputHasError && value.isNotEmpty(),
        visualTransformation = if (keyboardOptions.keyboardType == KeyboardType.Password) PasswordVisualTransformation() else VisualTransformation.None,
        keyboardOptions = keyboardOptions,
        singleLine = true,
        colors = TextFieldDefaults.colors(
            focusedContainerColor = Color.Transparent, unfocusedContainerColor = Color.Transparent, errorContainerColor = Color.Transparent,
            focusedIndicatorColor = appColor.themeColor, cursorColor = appColor.themeColor
        )
    )
}
