/*
 * Result callback for the link-account flow that refreshes ProfileActivity's UI on RESULT_OK and
 * ignores every other result code, including cancel.
 */
package com.miratec.me.main

import android.app.Activity
import android.content.Intent

class LinkAccountResultListener(
    private val activity: ProfileActivity
) : (Int, Intent?) -> Unit {

    override fun invoke(resultCode: Int, data: Intent?) {
        if (resultCode == Activity.RESULT_OK) {
            activity.refreshUI()
        }
    }

}
