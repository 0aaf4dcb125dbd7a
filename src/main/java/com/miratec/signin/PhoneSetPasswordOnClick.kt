/*
 * Asks the view model to send an SMS code to the entered country code and phone number.
 */
package com.miratec.signin

// request sms
internal class PhoneSetPasswordOnClick(private val activity: SigninComposeActivity) : Function0<Unit> {
    override fun invoke() {
        try {
            // Text that toLong can't parse, such as an empty field, sends no request.
            activity.viewModel.sendSmsCode(activity.countryCode.value, activity.phoneNo.value.toLong())
        } catch (e: Exception) {
        }
    }
}
