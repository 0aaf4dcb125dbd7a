package com.miratec.signin

// verify the entered e-mail address
internal class EmailVerifyOnClick(private val activity: SigninComposeActivity) : Function0<Unit> {
    override fun invoke() {
        // Sends whatever email is currently entered, unchecked; the view model handles validation.
        activity.viewModel.verifyEmail(activity.email.value)
    }
}
