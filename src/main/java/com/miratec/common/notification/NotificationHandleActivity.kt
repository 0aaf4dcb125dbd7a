/*
 * Routes a tap on a notification to the right screen and then closes itself. On the first entry in
 * a process, it runs the Bugly, Sensors and Adjust initializers through AndroidX Startup and marks
 * the app as started. It then reads the link extra that NotificationProviderImpl put on the
 * intent. A signed-in user goes to the main screen, to LinkManager for web links, or to an ARouter
 * path built from the link with its query parameters as string arguments. Anyone else is sent to
 * sign-in.
 */
package com.miratec.common.notification

import android.content.Intent
import android.net.Uri
import android.os.Bundle

import androidx.startup.AppInitializer

import com.alibaba.android.arouter.launcher.ARouter
import com.miratec.base.BaseApplication
import com.miratec.base.user.UserRepository
import com.miratec.common.AdjustInitializer
import com.miratec.common.BuglyInitializer
import com.miratec.common.SensorsInitializer
import com.miratec.common.databinding.ActivityNotificationHandleBinding
import com.miratec.common.util.LinkManager
import com.miratec.common.util.go
import com.miratec.common.util.makeArgs

import dagger.hilt.android.AndroidEntryPoint

import javax.inject.Inject

@AndroidEntryPoint
class NotificationHandleActivity :
    Hilt_NotificationHandleActivity<ActivityNotificationHandleBinding>() {
    companion object {
        /**
         * Extra key shared with NotificationProviderImpl, which writes the message link under it.
         */
        const val NOTIFICATION_LINK = "notificationLink"
    }

    @Inject
    lateinit var userRepository: UserRepository

    override fun initArgument(intent: Intent?) {
        // opened from a notification while the app was not started: the SDKs are not initialized yet
        if (!BaseApplication.instance.appStart) {
            initSDK()
            BaseApplication.instance.appStart = true
        }

        // A userId of 0 or below counts as signed out and leads to the sign-in screen.
        if (userRepository.userId > 0) {
            val link = intent?.getStringExtra(NOTIFICATION_LINK)
            if (link.isNullOrEmpty())
                go(this, "/app/MainActivity")
            else if (LinkManager.getTypeFromLink(link) == LinkManager.TYPE.WEB)
                LinkManager.handleLink(link)
            else {
                val uri = Uri.parse(link)
                val path = uri.path
                val names = uri.queryParameterNames
                path?.let {
                    // copy the link's query parameters into the target arguments
                    val bundle =
                        makeArgs(Bundle()) {
                            // queryParameterNames lists each name once and getQueryParameter
                            // returns the first decoded value, so "/app/Detail?id=5&id=6" gives
                            // path "/app/Detail" and id = "5".
                            names.forEach { name -> putString(name, uri.getQueryParameter(name)) }
                        }
                    // A link to the main screen navigates there directly with the arguments; any
                    // other path first opens the main screen and then passes the target path to
                    // go.
                    if (it == "/app/MainActivity") {
                        ARouter.getInstance().build(path).with(bundle).navigation()
                    } else {
                        ARouter.getInstance().build("/app/MainActivity").navigation()
                        go(this, path) { it.putAll(bundle) }
                    }
                }
            }
        } else {
            go(this, "/signin/SigninStartActivity")
        }
        // Runs on every branch, including a link whose path is null, so this activity never stays
        // on screen.
        finish()
    }

    private fun initSDK() {
        AppInitializer.getInstance(BaseApplication.instance).initializeComponent(BuglyInitializer::class.java,)
        AppInitializer.getInstance(BaseApplication.instance).initializeComponent(SensorsInitializer::class.java,)
        AppInitializer.getInstance(BaseApplication.instance).initializeComponent(AdjustInitializer::class.java,)
    }
}
