/*
 * Shows a prompt asking the user to turn on notifications, then always sends them on to the main
 * screen. If notifications are already enabled at start, the page finishes before the user does
 * anything. Otherwise its button either requests the POST_NOTIFICATIONS runtime permission on
 * Android 13 and later, or opens the system notification settings on older versions. Every call to
 * finish here records whether notifications are enabled as a "1"/"0" user property, then routes to
 * the main screen.
 */
package com.miratec.signin.notification

import android.os.Build
import android.os.Bundle
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.systemBarsPadding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.Dimension
import androidx.core.app.NotificationManagerCompat
import com.alibaba.android.arouter.launcher.ARouter
import com.miratec.base.ImmersePage
import com.miratec.base.theme.AppTheme
import com.miratec.base.theme.appColor
import com.miratec.base.theme.interBold
import com.miratec.base.theme.interMedium
import com.miratec.common.ui.ComposeBaseActivity
import com.miratec.sensor.SensorsDataManager
import com.miratec.signin.R
import com.belvatix.android.tool.ToolIntent
import com.permissionx.guolindev.PermissionX
import com.permissionx.guolindev.callback.RequestCallback

class ApplyNotificationActivity : ComposeBaseActivity() {


    /**
     * Set only when the system settings page was opened (pre-Android 13). onResume reads it so
     * that coming back from settings closes this page.
     */
    private var jumped = false


    override fun initData(savedInstanceState: Bundle?) {
        // Runs once when the page is set up. When notifications are already on, finish runs at
        // once, which also records the status and routes to the main screen.
        checkPushSwitchStatus()
    }

    override fun onResume() {
        super.onResume()
        // onResume also runs on the first show, when jumped is still false, so only a return after
        // the settings jump finishes the page.
        if (jumped) {
            finish()
        }
    }

    private fun checkPushSwitchStatus() {
        val manager = NotificationManagerCompat.from(this)
        val pushOpen = manager.areNotificationsEnabled()
        if (pushOpen) {
            // 已经打开权限了，那这个页面就没必要展示了，直接返回去
            finish()
        }
    }

    /**
     * The status is read again at close rather than reused from the start. This way it reflects
     * the outcome of the permission dialog or the settings visit.
     */
    override fun finish() {
        val manager = NotificationManagerCompat.from(this)
        val pushOpen = manager.areNotificationsEnabled()
        SensorsDataManager.getInstance().traceUserProperty("pairedNotificationOpenStatus", if (pushOpen) "1" else "0")
        // Navigation comes before super.finish, so the main screen opens whether notifications
        // were granted or not.
        ARouter.getInstance().build("/app/MainActivity").navigation()
        super.finish()
    }

    @Composable
    private fun PrevContent() {
        AppTheme(true) {
            ImmersePage(
                color = getSystemBarsColor(),
                fixTitleBar = { GetFixTitleBar() },
                backgroundContent = { GetBackground() },
                content = {})
        }
    }

    /**
     * Left empty, so the page has no fixed title bar.
     */
    @Composable
    override fun GetFixTitleBar() {


    }

    @Composable
    override fun GetBackground() {
        Box(
            modifier = Modifier
                .fillMaxSize()
                .background(appColor.normalBackgroundColor)
                .systemBarsPadding(),
            contentAlignment = Alignment.TopStart
        ) {
            ConstraintLayout(
                modifier = Modifier
                    .fillMaxSize()
                    .padding(20.dp)
            ) {
                // Layout: the image is centred in the padded parent. The title sits directly above
                // it, the description directly below, and the button is pinned to the bottom.
                val (imageRef, textRef, buttonRef, bottomRef) = createRefs()

                Box(modifier = Modifier.constrainAs(imageRef) {
                    centerHorizontallyTo(parent)
                    centerVerticallyTo(parent)
                }) {
                    Image(painterResource(R.drawable.notification_permission_img), null)
                }
                Box(modifier = Modifier.constrainAs(textRef) {
                    // The title's bottom edge is tied to the image's top. Its 20dp bottom padding
                    // becomes the gap between them; the description mirrors this with top padding.
                    bottom.linkTo(imageRef.top)
                    centerHorizontallyTo(parent)
                }) {
                    Text(stringResource(R.string.notification_permission_title), Modifier.padding(bottom = 20.dp), style = interBold.copy(color = appColor.textMain, fontSize = 24.sp), textAlign = TextAlign.Center)
                }
                Box(modifier = Modifier.constrainAs(buttonRef) {
                    top.linkTo(imageRef.bottom)
                    centerHorizontallyTo(parent)
                }) {
                    Text(stringResource(R.string.notification_permission_desc), Modifier.padding(top = 20.dp), style = interMedium.copy(color = appColor.textMain80t, fontSize = 16.sp), textAlign = TextAlign.Center)
                }
                Box(
                    modifier = Modifier
                        .constrainAs(bottomRef) {
                            centerHorizontallyTo(parent)
                            bottom.linkTo(parent.bottom)
                            // Combined with horizontal centring to the parent, fillToConstraints
                            // makes the button span the full width inside the 20dp padding.
                            width = Dimension.fillToConstraints
                        }
                        .clickable {
                            // Android 13 及以上直接申请通知权限，否则跳转到系统通知设置页，回到本页时关闭
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                                // The callback ignores the grant result, so the page finishes
                                // whether the permission was granted or denied. finish then
                                // records the real state.
                                PermissionX.init(this@ApplyNotificationActivity)
                                    .permissions("android.permission.POST_NOTIFICATIONS")
                                    .request(RequestCallback { _, _, _ -> finish() })
                            } else {
                                ToolIntent.jumpToNotificationSetting(this@ApplyNotificationActivity)
                                // The flag is set after the settings screen is launched, so the
                                // onResume that follows the user's return closes this page.
                                jumped = true
                            }
                        }
                        .background(appColor.themeColor, RoundedCornerShape(50))
                        .padding(15.dp), contentAlignment = Alignment.Center) {
                    Text(stringResource(R.string.notification_permission_button), style = interBold.copy(color = appColor.white, fontSize = 16.sp))
                }
            }
        }
    }

}
