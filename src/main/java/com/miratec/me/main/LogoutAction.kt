/*
 * Logs the user out, finishes every activity AppManager holds, then routes to the sign-in start
 * screen.
 */
package com.miratec.me.main

import com.miratec.common.util.AppManager
import com.miratec.common.util.go

class LogoutAction(private val activity: ProfileActivity) {

    fun invoke() {
        activity.userRepository.logout()
        AppManager.finishAllActivity()
        go(activity, "/signin/SigninStartActivity")
    }
}
