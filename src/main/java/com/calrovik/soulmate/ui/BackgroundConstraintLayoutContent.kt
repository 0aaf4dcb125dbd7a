/*
 * Draws the result screen of SoulMateResultActivity as one ConstraintLayout that stacks a cropped
 * background image, a back button, animated result content, a Lottie animation and a bottom
 * drawer. A remembered flag starts false, and a LaunchedEffect sets it after 850 ms, which is what
 * brings the content in. The back button and the drawer's retake callback each start navigation
 * with go and then call finish.
 */
package com.calrovik.soulmate.ui

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.slideInVertically
import androidx.compose.animation.slideOutVertically
import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.asPaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBars
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout

import com.calrovik.questionnaire.R
import com.miratec.base.LottieFromAssert
import com.miratec.common.MainTab
import com.miratec.common.util.go
import com.miratec.common.util.makeArgs
import com.miratec.sensor.SensorsUtil

import kotlinx.coroutines.delay

@Composable
fun SoulMateResultActivity.GetResultBackground() {
    ConstraintLayout(
        modifier = Modifier
            .fillMaxSize()
    ) {
        // Declared first, so every later child draws on top of this full-size image.
        Image(
            painter = painterResource(id = getBgId()),
            contentDescription = null,
            modifier = Modifier.fillMaxSize(),
            contentScale = ContentScale.Crop,
        )
        // The background ref belongs to the Lottie view further down, not to the image above.
        val (backIcon, content, background, drawer) = createRefs()

        var showContent by remember { mutableStateOf(false) }

        // The key is a fresh object, so the effect restarts on every recomposition
        LaunchedEffect(Any()) {
            // Setting the flag recomposes and so restarts this effect, but the second run only
            // sets true again, which changes nothing.
            delay(850) // 延迟850ms
            showContent = true
        }
        //返回按钮
        Image(
            painter = painterResource(id = R.drawable.nav_back2_icon),
            contentDescription = null,
            modifier = Modifier
                .padding(
                    start = 20.dp,
                    top = 12.dp + WindowInsets.statusBars.asPaddingValues().calculateTopPadding()
                )
                .size(40.dp)
                .clickable {
                    go(this@GetResultBackground, "/app/MainActivity") { bundle ->
                        bundle.makeArgs {
                            // The tab index is sent as the ordinal in string form, so the
                            // receiving screen has to read a string, not an int.
                            it.putString("index", MainTab.Me.ordinal.toString())
                            it.putBoolean("need_scroll_to_bottom", true)
                        }
                    }
                    // Finishing after the launch keeps this result screen off the back stack.
                    finish()
                }
                .constrainAs(backIcon) {
                    start.linkTo(parent.start)
                    top.linkTo(parent.top)
                }
        )

        AnimatedVisibility(
            visible = showContent,
            modifier = Modifier
                .padding(top = WindowInsets.statusBars.asPaddingValues().calculateTopPadding())
                .constrainAs(content) {
                    start.linkTo(parent.start)
                    // Content sits 30 dp below the back icon's top plus its own status-bar
                    // padding; with a 24 dp status bar its top lands 54 dp down.
                    top.linkTo(backIcon.top, margin = 30.dp)
                },
            enter = slideInVertically(initialOffsetY = { it }) + fadeIn(),
            exit = slideOutVertically(targetOffsetY = { -it }) + fadeOut(),
        ) {
            AnimatedResultContent()
        }

        // Plays once and stays on its last frame, centred by the four links below.
        LottieFromAssert(
            assertRes = getLottieResource(),
            iterations = 1,
            contentScale = ContentScale.Fit,
            modifier = Modifier.constrainAs(background) {
                linkTo(parent.start, parent.top, parent.end, backIcon.top)
            }
        )

        BottomDrawer(
            modifier = Modifier.constrainAs(drawer) {
                // The drawer fills the width and is placed between the content's bottom edge and
                // the bottom of the screen.
                linkTo(parent.start, content.bottom, parent.end, parent.bottom)
            },
            onClickRetake = {
                SensorsUtil.traceEvent("ClickSoulMateTestRetake")
                go("/questionnaire/SoulMateIntroActivity") {
                    // The retake flag is the only extra argument the intro screen gets, and this
                    // screen then finishes.
                    putBoolean("is_retake", true)
                }
                finish()
            }
        )
    }
}
