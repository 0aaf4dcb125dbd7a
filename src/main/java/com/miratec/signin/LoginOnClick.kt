package com.miratec.signin

import android.content.Intent

class LoginOnClick(
    private val activity: SigninComposeActivity
) : () -> Unit {
    override fun invoke() {
        // Same launch as FindPasswordOnClick; results go to countryCodeLaunch's callback.
        activity.countryCodeLaunch.launch(
            Intent(activity,
                CountryListActivity::class.java
            )
        )
    }
}
