/*
 * Shows an intermediate screen before the game result, with an animated background, a title, an
 * illustration and a pill-shaped button. The activity overrides three composable hooks for the
 * background, the fixed title bar and the page content. PrevContent places those same hooks inside
 * ImmersePage under a preview theme. Tapping the button opens the result screen with this
 * activity's "content" extra and then closes this screen.
 */
package com.miratec.calrovik.pairgame

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.miratec.base.ImmersePage
import com.miratec.base.LottieFromAssert
import com.miratec.base.nonInteractClick
import com.miratec.base.theme.AppTheme
import com.miratec.base.theme.appColor
import com.miratec.base.theme.interBold
import com.miratec.base.theme.interSemiBold
import com.miratec.common.util.go
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class GamePreResultActivity : Hilt_GamePreResultActivity() {

    @Composable
    override fun GetBackground() {
        // The Lottie animation is loaded from the app assets and cropped to fill the whole screen
        // behind the page content.
        LottieFromAssert(assertRes = "result_default_bg.json",
            contentScale = ContentScale.Crop,
            modifier = Modifier.fillMaxSize())
    }

    @Composable
    private fun PrevContent() {
        // The hooks are composed in the same order the live screen uses, so the preview matches
        // the real layout.
        AppTheme(isPreview = true) {
            ImmersePage(false, getSystemBarsColor(), {
                GetBackground()
            }, fixTitleBar = {
                GetFixTitleBar()
            }) {
                LoadPageContent()
            }
        }
    }

    /**
     * Left empty, so no fixed title bar content is drawn.
     */
    @Composable
    override fun GetFixTitleBar() {

    }

    @Composable
    override fun LoadPageContent() {
        Column(
            modifier = Modifier.fillMaxSize(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Text(text = stringResource(id = R.string.game_preresult_title),
                modifier = Modifier.padding(40.dp),
                textAlign = TextAlign.Center, style = interBold.copy(
                    color = appColor.textMain, fontSize = 22.sp
                ))
            // weight(1f) gives the image all the vertical space left over by the title and the
            // button, which keeps the button at the bottom. The 107dp bottom padding keeps the
            // image clear of the button.
            Image(painter = painterResource(id = R.drawable.game_result_img),
                contentDescription = null,
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(start = 39.dp, end = 39.dp, bottom = 107.dp)
                    .weight(1f))
            // RoundedCornerShape(50) is a percentage, so the corners curve by half the 49dp height
            // (24.5dp) and the button is pill-shaped.
            Box(modifier = Modifier
                .fillMaxWidth()
                .padding(start = 20.dp, end = 20.dp, bottom = 42.dp)
                .height(49.dp)
                .background(color = appColor.themeColor, RoundedCornerShape(50))
                .nonInteractClick {
                    // If the incoming intent has no "content" extra, a null value is passed on
                    // under that key.
                    go(this@GamePreResultActivity, "/game/PlayResultActivity") {
                        it.putString("content", intent.getStringExtra("content"))
                    }
                    // Finishing here removes this screen, so pressing back on the result screen
                    // does not return to it.
                    finish()
                }, contentAlignment = Alignment.Center) {
                Text(
                    text = stringResource(id = R.string.preresult_btn),
                    style = interSemiBold.copy(color = appColor.white, fontSize = 16.sp)
                )
            }
        }
    }
}
