/*
 * Title-bar action that opens the link-account page for a result, with LinkAccountResultListener
 * handling the reply.
 */
package com.miratec.me.main

import androidx.lifecycle.lifecycleScope
import com.miratec.common.util.getARouterPage
import com.miratec.common.util.startActivityWithResult
import kotlinx.coroutines.launch

class TitleViewLinkAccountAction(private val activity: ProfileActivity) : () -> Unit {
    override fun invoke() {
        // Runs in the activity's lifecycle scope, so the coroutine is cancelled when the activity
        // is destroyed.
        activity.lifecycleScope.launch {
            activity.startActivityWithResult(
                getARouterPage("/signin/link_account"),
                LinkAccountResultListener(activity)
            )
        }
    }
}
