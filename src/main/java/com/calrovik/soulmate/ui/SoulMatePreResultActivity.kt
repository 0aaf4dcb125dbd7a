/*
 * A pre-result screen for the soulmate questionnaire, opened through its router path, showing a
 * title, an illustration and one button. Its look comes from overriding the base page hooks for
 * background, title bar and page content. The button reads prime status from the injected user
 * repository. Prime users are routed to the result screen with this activity's "content" extra
 * passed along, others to the prime sign-up screen with a source value, and this activity then
 * finishes.
 */
package com.calrovik.soulmate.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.Image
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
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.alibaba.android.arouter.facade.annotation.Route
import com.calrovik.questionnaire.R
import com.miratec.base.ImmersePage
import com.miratec.base.LottieFromAssert
import com.miratec.base.nonInteractClick
import com.miratec.base.theme.AppTheme
import com.miratec.base.theme.appColor
import com.miratec.base.theme.interBold
import com.miratec.base.theme.interSemiBold
import com.miratec.base.user.UserRepository
import com.miratec.base.const_.PrimeSource
import com.miratec.common.util.go

import dagger.hilt.android.AndroidEntryPoint

import javax.inject.Inject

/**
 * Callers open this activity by this exact router string, so changing it breaks navigation from
 * them.
 */
@Route(path = "/questionnaire/SoulMatePreResultActivity")
@AndroidEntryPoint
class SoulMatePreResultActivity : Hilt_SoulMatePreResultActivity() {
    /**
     * Hilt fills this field during the activity's creation, and it is read only inside the click
     * handler, so it is set by the time it is used.
     */
    @Inject
    lateinit var userRepository: UserRepository

    // This page shows no title bar
    @Composable
    override fun GetFixTitleBar() {
    }

    /**
     * Composes the same hooks inside AppTheme and ImmersePage, passing background and title bar as
     * slots and the page content as the body.
     */
    @Composable
    private fun PrevContent() {
        AppTheme(true) {
            ImmersePage(color = getSystemBarsColor(), backgroundContent = { GetBackground() }, fixTitleBar = { GetFixTitleBar() }){
                LoadPageContent()
            }
        }
    }

    @Composable
    override fun GetBackground(){
        // The asset animation is cropped so it covers the whole screen whatever its aspect ratio.
        LottieFromAssert("result_default_bg.json", modifier = Modifier.fillMaxSize(), contentScale = ContentScale.Crop)
    }

    @Composable
    override fun LoadPageContent() {
        Column (
            modifier = Modifier
                .fillMaxSize(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally
        ){
            Text(
                text = stringResource(R.string.soulmatetest_preresult_title),
                modifier = Modifier.padding(40.dp),
                style = interBold.copy(color = appColor.textMain, fontSize = 22.sp),
                textAlign = TextAlign.Center
            )

            // weight(1f) gives the image whatever height the title and button leave, so on short
            // screens the image shrinks instead of pushing the button off screen.
            Image(
                painter = painterResource(R.drawable.soulmate_result_img),
                contentDescription = null,
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(start = 39.dp, end = 39.dp, bottom = 107.dp)
                    .weight(1f)
            )

            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(start = 20.dp, end = 20.dp, bottom = 42.dp)
                    .height(49.dp)
                    .background(appColor.themeColor, RoundedCornerShape(50))
                    .nonInteractClick {
                        // Prime users go on to the result, others to the sign-up page
                        if (userRepository.isPrime()) {
                            go(this@SoulMatePreResultActivity, "/questionnaire/SoulMateResultActivity") {
                                // The extra is copied unchanged; if this activity got none,
                                // getStringExtra returns null and null is forwarded.
                                it.putString("content", intent.getStringExtra("content"))
                            }
                        } else {
                            go(this@SoulMatePreResultActivity, "/prime/PrimeSignUpActivity") {
                                // Tells the sign-up screen which entry point sent the user.
                                it.putInt("source", PrimeSource.SoulMateTest.value)
                            }
                        }
                        // Runs after either route, so pressing back on the next screen skips this
                        // one.
                        finish()
                    },
                contentAlignment = Alignment.Center
            ) {
                Text(
                    stringResource(R.string.preresult_btn),
                    style = interSemiBold.copy(color = appColor.white, fontSize = 16.sp)
                )
            }
        }
    }
}
