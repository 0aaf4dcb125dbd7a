/*
 * Composables for each step of the sign-in flow, plus the email and phone checks they use. Each
 * step view wraps its content in SigninAnimatedView and decides its own visibility from mode, so
 * the parent can compose every step at once and only the matching one shows. Inputs write straight
 * into the MutableState holders passed in. Each field is flagged as an error only once it has text
 * that fails verifyEmailFormat or verifyPhoneFormat.
 */
package com.miratec.signin.composeview

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.slideInHorizontally
import androidx.compose.animation.slideOutHorizontally
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.google.i18n.phonenumbers.PhoneNumberUtil
import com.miratec.base.theme.appColor
import com.miratec.base.theme.interBold
import com.miratec.base.theme.interMedium
import com.miratec.signin.R
import com.miratec.signin.SigninComposeActivity.Mode
import com.miratec.signin.link.PlainTextInputView

private val emailRegex = Regex("^[A-Za-z0-9._%+-]+@[A-Za-z0-9.-]+\\.[A-Za-z]{2,}$")

/**
 * matches needs the whole string to fit, not just a substring.
 */
fun verifyEmailFormat(email: String) = emailRegex.matches(email)

/**
 * A number the country's numbering plan allows, given its dial code.
 */
fun verifyPhoneFormat(countryCode: Int, phoneNo: String): Boolean {
    val util = PhoneNumberUtil.getInstance()
    // The leading + lets parse work with a null default region, reading the dial code from the
    // string. Text that cannot be parsed throws, and runCatching turns that into false. For
    // example, country code 44 and digits 20… become "+4420…".
    return runCatching { util.isValidNumber(util.parse("+$countryCode$phoneNo", null)) }.getOrDefault(false)
}

/**
 * Shows [contentView] while [visible], sliding in from the side the navigation came from; [index]
 * staggers the entrance of views shown together.
 */
@Composable
fun SigninAnimatedView(
    visible: Boolean,
    index: Int,
    modifier: Modifier,
    left2right: Boolean,
    contentView: @Composable () -> Unit
) {
    // Entrance fade is delayed by index × 60 ms, so index 1 waits 60 ms and index 2 waits 120 ms.
    // When left2right is set, the view enters from the left (offset −width) and exits to the
    // right. Otherwise both directions are reversed.
    AnimatedVisibility(
        visible, modifier,
        enter = fadeIn(tween(delayMillis = index * 60)) + slideInHorizontally { if (left2right) -it else it },
        exit = fadeOut() + slideOutHorizontally { if (left2right) it else -it }
    ) { contentView() }
}

@Composable
private fun Title(text: Int, subtitle: String? = null) {
    Text(stringResource(text), style = interBold.copy(color = appColor.textMain, fontSize = 26.sp))
    // The subtitle row, with its 6dp gap, is left out entirely when there is no subtitle.
    if (subtitle != null) {
        Text(subtitle, Modifier.padding(top = 6.dp), style = interMedium.copy(color = appColor.textMain80t, fontSize = 15.sp))
    }
}

@Composable
private fun Link(text: Int, onClick: () -> Unit) {
    Text(
        stringResource(text), Modifier.clickable(onClick = onClick).padding(vertical = 10.dp),
        style = interMedium.copy(color = appColor.themeColor, fontSize = 15.sp)
    )
}

@Composable
private fun PhoneInput(mode: Mode, countryCode: MutableState<Int>, phoneNo: MutableState<String>, onCountryCodeClick: () -> Unit) {
    Row(verticalAlignment = Alignment.CenterVertically) {
        // Tapping the dial code calls onCountryCodeClick. The 10dp end padding sits inside the tap
        // area.
        Text("+${countryCode.value}", Modifier.clickable(onClick = onCountryCodeClick).padding(end = 10.dp),
            style = interMedium.copy(color = appColor.textMain, fontSize = 16.sp))
        // The error flag stays off while the field is empty. Input keeps only digits, so typing
        // "555-12 34" stores "5551234".
        PlainTextInputView(R.string.login_phone_input_tip, mode, false,
            phoneNo.value.isNotEmpty() && !verifyPhoneFormat(countryCode.value, phoneNo.value),
            KeyboardOptions(keyboardType = KeyboardType.Phone), phoneNo.value, { phoneNo.value = it.filter(Char::isDigit) }, Modifier.weight(1f))
    }
}

@Composable
private fun EmailInput(mode: Mode, email: MutableState<String>) {
    // Each change is trimmed, so leading or trailing spaces never reach the state.
    PlainTextInputView(R.string.global_login_account_tip, mode, false,
        email.value.isNotEmpty() && !verifyEmailFormat(email.value),
        KeyboardOptions(keyboardType = KeyboardType.Email), email.value, { email.value = it.trim() }, Modifier.fillMaxWidth())
}

/**
 * Email or phone login, and email sign-up: the account, the password and the forgot-password link.
 */
@Composable
fun LoginAndRegisterView(
    modifier: Modifier, mode: Mode, left2right: Boolean,
    email: MutableState<String>, countryCode: MutableState<Int>, phoneNo: MutableState<String>, password: MutableState<String>,
    onCountryCodeClick: () -> Unit, onEmailForgotPassword: () -> Unit, onPhoneForgotPassword: () -> Unit
) {
    // Shown for email login, phone login and email sign-up; index 1 gives it a 60 ms entrance
    // delay.
    SigninAnimatedView(mode == Mode.EMAIL_LOGIN || mode == Mode.PHONE_LOGIN || mode == Mode.EMAIL_REGISTER, 1, modifier.padding(horizontal = 22.dp), left2right) {
        Column {
            Title(if (mode == Mode.EMAIL_REGISTER) R.string.signin_sign_up_title else R.string.signin_title)
            // Only phone login asks for a phone number. Email sign-up, like email login, uses the
            // email field.
            if (mode == Mode.PHONE_LOGIN) PhoneInput(mode, countryCode, phoneNo, onCountryCodeClick) else EmailInput(mode, email)
            PlainTextInputView(R.string.global_login_password_tip, mode, false, false,
                KeyboardOptions(keyboardType = KeyboardType.Password), password.value, { password.value = it }, Modifier.fillMaxWidth())
            // Sign-up has no forgot-password link. In login, the link calls the phone or email
            // recovery callback to match the mode.
            if (mode != Mode.EMAIL_REGISTER) {
                Link(R.string.signin_forgot_password, if (mode == Mode.PHONE_LOGIN) onPhoneForgotPassword else onEmailForgotPassword)
            }
        }
    }
}

/**
 * The account whose password is reset: an email gets a reset mail, a phone an SMS code.
 */
@Composable
fun FindPasswordView(
    modifier: Modifier, mode: Mode, left2right: Boolean,
    email: MutableState<String>, countryCode: MutableState<Int>, phoneNo: MutableState<String>, onCountryCodeClick: () -> Unit
) {
    SigninAnimatedView(mode == Mode.EMAIL_FIND_PASSWORD || mode == Mode.PHONE_FIND_PASSWORD, 1, modifier.padding(horizontal = 22.dp), left2right) {
        Column {
            Title(R.string.signin_reset_password_title, stringResource(R.string.signin_reset_password_subtitle))
            // Phone recovery takes the dial code and number. Email recovery, and any other mode
            // while the view fades out, shows the email field.
            if (mode == Mode.PHONE_FIND_PASSWORD) PhoneInput(mode, countryCode, phoneNo, onCountryCodeClick) else EmailInput(mode, email)
        }
    }
}

@Composable
fun EmailVerifyView(modifier: Modifier, visible: Boolean, left2right: Boolean, email: String, onResend: () -> Unit) {
    // Visibility comes from the caller, not from mode. The subtitle inserts the email into its
    // string.
    SigninAnimatedView(visible, 1, modifier.padding(horizontal = 22.dp), left2right) {
        Column {
            Title(R.string.signin_check_email_title, stringResource(R.string.signin_check_email_subtitle, email))
            Link(R.string.signin_resend_email, onResend)
        }
    }
}

/**
 * The SMS code sent to the phone and the new password.
 */
@Composable
fun PhoneSetPasswordView(
    modifier: Modifier, mode: Mode, left2right: Boolean,
    phoneNo: MutableState<String>, password: MutableState<String>, smsCode: MutableState<String>, onSendSms: () -> Unit
) {
    // Shown only in RESET_PASSWORD. The title's subtitle inserts the phone number currently typed.
    SigninAnimatedView(mode == Mode.RESET_PASSWORD, 1, modifier.padding(horizontal = 22.dp), left2right) {
        Column {
            Title(R.string.signin_reset_password_title, stringResource(R.string.signin_sms_sent, phoneNo.value))
            Row(verticalAlignment = Alignment.CenterVertically) {
                // The SMS code keeps only digits. The send link beside it calls onSendSms, which
                // may be tapped again to resend.
                PlainTextInputView(R.string.signin_sms_code_tip, mode, false, false,
                    KeyboardOptions(keyboardType = KeyboardType.Number), smsCode.value, { smsCode.value = it.filter(Char::isDigit) }, Modifier.weight(1f))
                Link(R.string.signin_send_code, onSendSms)
            }
            PlainTextInputView(R.string.signin_new_password_tip, mode, false, false,
                KeyboardOptions(keyboardType = KeyboardType.Password), password.value, { password.value = it }, Modifier.fillMaxWidth())
        }
    }
}

/**
 * The account found, or not found, for what was typed: [onPrimary] leads on (log in or sign up),
 * [onSecondary] resets the password of an existing account.
 */
@Composable
fun AccountExceptionView(
    modifier: Modifier, mode: Mode, left2right: Boolean,
    email: MutableState<String>, phoneNo: MutableState<String>, onPrimary: () -> Unit, onSecondary: () -> Unit
) {
    val exist = mode == Mode.EMAIL_ACCOUNT_EXIST || mode == Mode.PHONE_ACCOUNT_EXIST
    // Both email modes show the email. Every other mode shows the phone number.
    val account = if (mode == Mode.EMAIL_ACCOUNT_EXIST || mode == Mode.EMAIL_ACCOUNT_NOT_FOUND) email.value else phoneNo.value
    SigninAnimatedView(exist || mode == Mode.EMAIL_ACCOUNT_NOT_FOUND || mode == Mode.PHONE_ACCOUNT_NOT_FOUND, 1, modifier.padding(horizontal = 22.dp), left2right) {
        Column {
            Title(if (exist) R.string.common_account_exist else R.string.signin_account_not_found, account)
            Link(if (exist) R.string.common_log_in else R.string.signin_sign_up_title, onPrimary)
            // Only an existing account gets the forgot-password link.
            if (exist) Link(R.string.signin_forgot_password, onSecondary)
        }
    }
}

/**
 * Below the login form: switches between email and phone login.
 */
@Composable
fun SigninModeView(modifier: Modifier, mode: Mode, left2right: Boolean, onClick: () -> Unit, onModeChange: () -> Unit) {
    // Index 2 delays its entrance to 120 ms, after the index-1 views. Its outer clickable and the
    // inner link's onModeChange are separate callbacks.
    SigninAnimatedView(mode == Mode.EMAIL_LOGIN || mode == Mode.PHONE_LOGIN, 2, modifier.clickable(onClick = onClick), left2right) {
        Column(horizontalAlignment = Alignment.CenterHorizontally) {
            Link(if (mode == Mode.EMAIL_LOGIN) R.string.signin_with_phone else R.string.signin_with_email, onModeChange)
        }
    }
}
