/*
 * Click callback that reads the terms of service link from the activity's string resources and
 * opens it through LinkManager.
 */
package com.miratec.prime.ui

import com.miratec.common.util.LinkManager
import com.miratec.prime.R

class TermsOfServiceClickAction(private val activity: PrimeSignUpActivity) : () -> Unit {
    override fun invoke() {
        LinkManager.handleLink(activity.getString(R.string.terms_of_service_link))
    }
}
