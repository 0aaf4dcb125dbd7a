/*
 * An intro screen shows a header animation and four text lines one by one, then a start button
 * that records a click event and opens the play screen. The flag read from the launching intent in
 * initArgument is kept in a field and passed on unchanged when the button is clicked. Base-class
 * hooks supply an empty fixed title bar, a gradient background and the page content. One state
 * counter, stepped up by a coroutine every 500 ms, decides which lines and the button are visible.
 */
package com.calrovik.soulmate.ui

import android.content.Intent
import android.os.Bundle
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.slideInVertically
import androidx.compose.animation.slideOutVertically
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.alibaba.android.arouter.facade.annotation.Route
import com.calrovik.questionnaire.R
import com.miratec.base.HeightSpace
import com.miratec.base.LottieFromAssert
import com.miratec.common.util.go
import com.miratec.sensor.SensorsUtil
import com.miratec.widgets.compose.widget.CommonButton
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.delay

/**
 * Registered under this path string, which is how other screens reach it through the router.
 */
@Route(path = "/questionnaire/SoulMateIntroActivity")
@AndroidEntryPoint
class SoulMateIntroActivity : Hilt_SoulMateIntroActivity() {

    /**
     * Defaults to false and is set only in initArgument; it is read later, when the start button
     * is clicked.
     */
    private var isRetake: Boolean = false

    override fun initArgument(intent: Intent?, savedInstanceState: Bundle?): Boolean {
        // A null intent and an intent without the "is_retake" extra both give false, so a first
        // run is the default.
        isRetake = intent?.getBooleanExtra("is_retake", false) ?: false
        return super.initArgument(intent, savedInstanceState)
    }

    /**
     * The empty body leaves no fixed title bar; the back icon drawn in IntroContent handles
     * leaving the screen.
     */
    @Composable
    override fun GetFixTitleBar() {
        // 不需要固定标题栏，使用自定义标题栏
    }

    @Composable
    override fun GetBackground() {
        // The box has no children and only paints a top-to-bottom gradient between the two colours
        // behind the page.
        Box(
            modifier = Modifier
                .fillMaxSize()
                .background(Brush.verticalGradient(listOf(Color(0xFFEDEEFF), Color(0xFFFFEDE6))))
        ) {
        }
    }

    @Composable
    override fun LoadPageContent() {
        IntroContent()
    }

    @OptIn(ExperimentalMaterial3Api::class)
    @Composable
    private fun IntroContent() {
        // The stages run 0 for nothing shown, 1 to 4 for each text line and 5 for the button;
        // remember keeps the value across recompositions but not across activity recreation, where
        // the sequence restarts at 0.
        var currentLine by remember { mutableStateOf(0) }

        LaunchedEffect(Unit) {
            delay(500)
            currentLine = 1
            delay(500)
            currentLine = 2
            delay(500)
            currentLine = 3
            delay(500)
            currentLine = 4
            delay(500)
            currentLine = 5
        }

        Column(modifier = Modifier.fillMaxSize()) {
            // 固定头部背景
            Box(modifier = Modifier.fillMaxWidth()) {
                // 返回按钮
                Image(
                    painter = painterResource(R.drawable.nav_back2_icon),
                    contentDescription = null,
                    modifier = Modifier
                        .padding(start = 20.dp, top = 12.dp)
                        .size(40.dp)
                        .clickable {
                            // Closes the intro without starting the play screen.
                            finish()
                        }
                )

                // Aligned to the bottom centre of the header box, so the back icon sits over its
                // top-start area in the same Box.
                LottieFromAssert(
                    "soulmate_start.json",
                    modifier = Modifier
                        .size(295.dp, 216.dp)
                        .padding(top = 20.dp)
                        .align(Alignment.BottomCenter)
                )
            }

            Column(
                modifier = Modifier
                    .fillMaxSize()
                    .padding(horizontal = 25.dp),
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                // Spaces the header from the text block before the scrollable area starts.
                HeightSpace(30.dp)
                // weight(1f) gives this column all the height left after the button, so the button
                // stays at the bottom; verticalScroll lets long translated text scroll instead of
                // pushing the button off screen.
                Column(modifier = Modifier
                    .fillMaxWidth()
                    .weight(1f)
                    .verticalScroll(rememberScrollState())) {
                    // Each block enters from a full height below (initialOffsetY = it) while
                    // fading in. Because the test is >=, a line stays visible once its stage is
                    // reached.
                    AnimatedVisibility(
                        visible = currentLine >= 1,
                        enter = slideInVertically(
                            initialOffsetY = { it }) + fadeIn(),
                        exit = slideOutVertically(targetOffsetY = { -it }) + fadeOut()
                    ) {
                        Text(
                            text = stringResource(R.string.soulmate_start_line1),
                            fontSize = 16.sp,
                            fontWeight = FontWeight.Bold,
                            color = Color(0xFF494949),
                            modifier = Modifier.padding(top = 20.dp)
                        )
                    }

                    AnimatedVisibility(
                        visible = currentLine >= 2,
                        enter = slideInVertically(
                            initialOffsetY = { it }) + fadeIn(),
                        exit = slideOutVertically(targetOffsetY = { -it }) + fadeOut()
                    ) {
                        Text(
                            text = stringResource(R.string.soulmate_start_line2),
                            fontSize = 13.sp,
                            color = Color(0xFF494949),
                            modifier = Modifier.padding(top = 12.dp)
                        )
                    }

                    AnimatedVisibility(
                        visible = currentLine >= 3,
                        enter = slideInVertically(
                            initialOffsetY = { it }) + fadeIn(),
                        exit = slideOutVertically(targetOffsetY = { -it }) + fadeOut()
                    ) {
                        Text(
                            text = stringResource(R.string.soulmate_start_line3),
                            color = Color(0xFF494949),
                            fontSize = 13.sp,
                            modifier = Modifier.padding(top = 8.dp)
                        )
                    }

                    AnimatedVisibility(
                        visible = currentLine >= 4,
                        enter = slideInVertically(
                            initialOffsetY = { it }) + fadeIn(),
                        exit = slideOutVertically(targetOffsetY = { -it }) + fadeOut()
                    ) {
                        // Only this line sets TextAlign.Center, which affects how its own wrapped
                        // lines sit within the text's width.
                        Text(
                            text = stringResource(R.string.soulmate_start_line4),
                            color = Color(0xFF494949),
                            textAlign = TextAlign.Center,
                            fontSize = 13.sp,
                            modifier = Modifier.padding(top = 8.dp)
                        )
                    }
                }

                // This sits outside the scrolling column, so it takes the space the weighted
                // column leaves at the bottom once the counter reaches 5.
                AnimatedVisibility(
                    visible = currentLine >= 5,
                    enter = slideInVertically(
                        initialOffsetY = { it }) + fadeIn(),
                    exit = slideOutVertically(targetOffsetY = { -it }) + fadeOut()
                ) {
                    // A click first traces the event with its source, then asks the router for the
                    // play screen, then finishes this activity so the intro is closed after the
                    // navigation request.
                    CommonButton(
                        text = stringResource(R.string.startgame1_btn),
                        modifier = Modifier.fillMaxWidth(),
                        margin = Modifier.padding(20.dp),
                        background = Modifier.background(
                            color = Color(0xFFFB9788),
                            shape = RoundedCornerShape(25.dp)
                        ),
                        clickCallback = {
                            SensorsUtil.traceEvent("ClickLetsBegin", "source" to "SoulMateTest")
                            go("/questionnaire/SoulMatePlayActivity") {
                                // The flag is forwarded under the same key it was read from, so
                                // the play screen can read it the same way.
                                putBoolean("is_retake", isRetake)
                            }
                            finish()
                        }
                    )
                }
            }
        }

    }

}
