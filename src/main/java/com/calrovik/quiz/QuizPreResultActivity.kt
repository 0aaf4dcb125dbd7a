/*
 * Shows an interstitial screen before the quiz result: an animated background, a title, an
 * illustration and one button. The activity fills three composable hooks (title bar, background,
 * page content), and the preview passes those same hooks to ImmersePage. The button passes this
 * activity's "content" extra and a fixed "source" on to the result route, then closes this screen.
 */
package com.calrovik.quiz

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
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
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
import com.alibaba.android.arouter.facade.annotation.Route
import dagger.hilt.android.AndroidEntryPoint

/**
 * Navigation reaches this screen only through this path string, so callers must use it exactly as
 * written, even though it differs from the class name.
 */
@Route(path = "/quiz/QuizPlayPreResultActivity")
@AndroidEntryPoint
class QuizPreResultActivity:Hilt_QuizPreResultActivity() {

    @Composable
    override fun GetFixTitleBar() {


    }

    @Composable
    override fun GetBackground() {
        // Crop scaling with fillMaxSize makes the animation cover the whole screen, trimming edges
        // instead of leaving bars.
        LottieFromAssert("result_default_bg.json", contentScale = ContentScale.Crop, modifier = Modifier.fillMaxSize())
    }

    @Composable
    override fun LoadPageContent() {

        Column(modifier = Modifier.fillMaxSize(), horizontalAlignment = Alignment.CenterHorizontally, verticalArrangement = Arrangement.Top) {
            Text(
                text = stringResource(id = R.string.quiz_preresult_title),
                modifier = Modifier.padding(40.dp),
                textAlign = TextAlign.Center,
                style = interBold.copy(color = appColor.textMain, fontSize = 22.sp)
            )

            // weight(1f) gives the image whatever height the title and button leave over, so it
            // shrinks on short screens rather than pushing the button off.
            Image(painter = painterResource(id = R.drawable.quiz_result_img), contentDescription = null,
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(start = 39.dp, end = 39.dp, bottom = 107.dp)
                    .weight(1f)
            )


            //btn
            Box(
                modifier = Modifier
                .fillMaxWidth()
                .padding(start = 20.dp, end = 20.dp, bottom = 42.dp)
                .height(49.dp)
                .background(
                    appColor.themeColor,
                    RoundedCornerShape(50)
                ).nonInteractClick {
                    // getStringExtra can return null, and that null is forwarded unchanged under
                    // the same "content" key.
                    go(this@QuizPreResultActivity, "/quiz/QuizPlayResultActivity") { it.putString("content", intent.getStringExtra("content"));
                        it.putString("source", "quiz play")
                    }
                    // Finishing after starting the result screen removes this screen from the back
                    // stack, so Back does not return here.
                    finish()
                },
                contentAlignment = Alignment.Center) {

                Text(text = stringResource(id = R.string.preresult_btn),
                    style = interSemiBold.copy(color = appColor.white, fontSize = 16.sp)
                )

            }
            
            
        }
    }
    
    
    
    



    @Preview
    @Composable
    private fun PrevContent() {
        AppTheme(true) {
            // The preview composes the same three overrides inside ImmersePage, so editing them
            // changes both the real screen and this preview.
            ImmersePage(
                false,
                getSystemBarsColor(),
                { GetBackground() },
                content = { LoadPageContent() },
                fixTitleBar = { GetFixTitleBar() })
        }
    }

}
