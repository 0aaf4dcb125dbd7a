/*
 * Builds the entry screen for signing in or signing up: a three-page background pager that
 * advances by itself, a dot indicator, a get-started button and a sign-in text link, each link
 * opening an ARouter route. initData starts three SDK initializers through AppInitializer and asks
 * SigninStartViewModel to upload device info. registerObserver attaches progress dialogs and error
 * handling to both view models. It also reacts to the quick-start view model: an
 * already-registered signal shows a toast, and a non-null user moves on to the info-input page and
 * clears the activity stack.
 */
package com.miratec.signin

import android.os.Bundle
import androidx.activity.viewModels
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.navigationBars
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.windowInsetsBottomHeight
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.material.Text
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.startup.AppInitializer
import com.alibaba.android.arouter.launcher.ARouter
import com.google.accompanist.pager.HorizontalPagerIndicator
import com.miratec.base.HeightSpace
import com.miratec.base.ImmersePage
import com.miratec.base.theme.AppTheme
import com.miratec.base.theme.getAppColor
import com.miratec.base.theme.interMedium
import com.miratec.common.AdjustInitializer
import com.miratec.common.BuglyInitializer
import com.miratec.common.SensorsInitializer
import com.miratec.common.exceptionhandler.registerProgressErrorHandler
import com.miratec.common.util.AppManager
import com.miratec.common.util.getARouterActivityClass
import com.miratec.common.util.go
import com.miratec.signin.viewmodels.QuickStartViewModel
import com.miratec.signin.viewmodels.SigninStartViewModel
import com.miratec.util.toast
import com.miratec.widgets.compose.widget.CommonButton
import com.miratec.widgets.request.registerDialogProgress
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.delay

@AndroidEntryPoint
class SigninStartActivity : Hilt_SigninStartActivity() {
    @OptIn(ExperimentalMaterial3Api::class)
    @Composable
    override fun GetBackground() {
        Box(
            modifier = Modifier
                .fillMaxSize()
                .background(color = getAppColor().whiteBackgroundColor),
            contentAlignment = Alignment.TopStart,
        ) {
            // The page count of 3 here must match the modulo in the auto-advance loop, the three
            // branches of the pager and pageCount on the indicator.
            val pagerState = rememberPagerState { 3 }
            // Auto-advance the pager every 3 seconds while the activity is active
            LaunchedEffect(this) {
                // The loop ends when the effect's coroutine is cancelled, which happens when this
                // composable leaves the composition.
                while (isActive) {
                    delay(3000)
                    // The index wraps back to the first page, so from page 2 the next page is (2 +
                    // 1) % 3 = 0.
                    val next = (pagerState.currentPage + 1) % 3
                    pagerState.animateScrollToPage(next, animationSpec = tween(500))
                }
            }
            HorizontalPager(
                state = pagerState,
            ) {
                // Each index maps to one static background, and the when expression has no else
                // branch, so a higher page count would show blank pages.
                when (it) {
                    0 -> QuickStartBackground()
                    1 -> GenerateSensitiveBackground()
                    2 -> GenerateRoundTableBackground()
                }
            }
            // The configuration is read here so that the indicator's offset follows the current
            // screen width.
            val configuration = LocalConfiguration.current
            // The top padding equals the screen width and the padded box stays centered, so the
            // dots sit about half a screen width below the center; on a 360dp-wide screen that is
            // about 180dp.
            HorizontalPagerIndicator(
                pagerState = pagerState,
                pageCount = 3,
                activeColor = getAppColor().themeColor,
                inactiveColor = getAppColor().themeColor.copy(alpha = 0.3f),
                indicatorWidth = 8.dp,
                spacing = 10.dp,
                modifier = Modifier
                    .align(Alignment.Center)
                    .padding(top = configuration.screenWidthDp.dp),
            )
            Column(
                modifier = Modifier.align(Alignment.BottomCenter),
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                CommonButton(
                    modifier = Modifier.padding(horizontal = 20.dp),
                    text = stringResource(R.string.welcome_button_get_start),
                ) {
                    go("/signin/agreement")
                }
                HeightSpace(10.dp)
                val prefixText = stringResource(R.string.welcome_button_sign_in)
                Text(
                    text = prefixText,
                    modifier = Modifier
                        .clickable {
                            // The sign-in link navigates through ARouter directly, while the
                            // button above uses the go helper.
                            ARouter.getInstance().build("/signin/Signin_Signup")
                                .navigation()
                        }
                        .padding(10.dp),
                    style = interMedium.copy(
                        color = getAppColor().textMain,
                        fontSize = 16.sp
                    )
                )
                HeightSpace(20.dp)
                // This spacer is as tall as the navigation bar inset, so the bottom controls stay
                // above the system navigation bar.
                Spacer(modifier = Modifier.windowInsetsBottomHeight(WindowInsets.navigationBars))
            }
        }
    }

    @Composable
    override fun GetFixTitleBar() {

    }

    /**
     * The three components are initialized in this order through AndroidX Startup, and only then
     * is device info uploaded.
     */
    override fun initData(savedInstanceState: Bundle?) {
        AppInitializer.getInstance(this).apply {
            initializeComponent(BuglyInitializer::class.java)
            initializeComponent(SensorsInitializer::class.java)
            initializeComponent(AdjustInitializer::class.java)
        }

        viewModel.uploadMobileDeviceInfo()
    }

    override fun getScreenUrl(): String {
        // This returns a fixed screen identifier string.
        return "CR_登录注册页"
    }

    override fun registerObserver(savedInstanceState: Bundle?) {
        // Progress and error handling are registered separately for each view model, so both share
        // the same dialog and error behaviour.
        registerDialogProgress(viewModel)
        registerProgressErrorHandler(viewModel)

        registerDialogProgress(registerViewModel)
        registerProgressErrorHandler(registerViewModel)

        registerViewModel.apply {
            // The posted value is ignored, and every emission shows the same toast.
            alreadyRegister.observe(this@SigninStartActivity) {
                toast(R.string.ToastQuickStartAccountExist)
            }
            userLiveData.observe(this@SigninStartActivity) {
                // A null user is skipped, so only a non-null value leads to navigation.
                if (it != null) {
                    go("/signin/signin_register_input_info")
                    // The navigation starts first; then the route's activity class is resolved and
                    // every other activity except that destination is finished, and this activity
                    // also finishes itself.
                    getARouterActivityClass("/signin/signin_register_input_info") {
                        AppManager.finishAllActivityExcept(it.destination)
                    }
                    finish()
                }
            }
        }
    }

    /**
     * Wraps the background and the empty title bar in AppTheme(true) and ImmersePage, using the
     * system bar color, with no foreground content.
     */
    @Composable
    private fun PrevContent() {
        AppTheme(true) {
            ImmersePage(
                color = getSystemBarsColor(),
                backgroundContent = { GetBackground() },
                fixTitleBar = { GetFixTitleBar() }
            ) { }
        }
    }

    /**
     * Both view models are scoped to this activity by viewModels(), so they survive configuration
     * changes along with it.
     */
    private val registerViewModel: QuickStartViewModel by viewModels()
    private val viewModel: SigninStartViewModel by viewModels()
}

/**
 * Each of these three wrappers returns the stored background for one pager index, from 0 to 2.
 */
@Composable
private fun QuickStartBackground() = ComposableSingletonsSigninStartActivity.pageBackground(0)

@Composable
private fun GenerateSensitiveBackground() = ComposableSingletonsSigninStartActivity.pageBackground(1)

@Composable
private fun GenerateRoundTableBackground() = ComposableSingletonsSigninStartActivity.pageBackground(2)
