/*
 * Click callback that opens the privacy policy link, read from the activity's string resources,
 * through LinkManager.
 */
package com.miratec.prime.ui

import com.miratec.common.util.LinkManager
import com.miratec.prime.R

class PrivacyPolicyClickAction(private val activity: PrimeSignUpActivity) : () -> Unit {
    override fun invoke() {
        LinkManager.handleLink(activity.getString(R.string.pravicy_policy_link))
    }
}
