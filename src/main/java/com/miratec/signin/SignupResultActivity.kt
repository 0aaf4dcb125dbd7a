/*
 * Draws the screen shown after sign-up: a header image with a title and subtitle, a lower image
 * with four icon-and-text rows, and a continue button. The whole layout is supplied as the
 * background of the base activity's page, and the title bar override draws nothing. A single load
 * flag, false on first composition and true right after, drives the entrance animations. The
 * button starts the prime sign-up and nickname screens, then closes this one.
 */
package com.miratec.signin

import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.animateIntAsState
import androidx.compose.animation.core.tween
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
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
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.alibaba.android.arouter.launcher.ARouter
import com.miratec.base.HeightSpace
import com.miratec.base.ImmersePage
import com.miratec.base.WidthSpace
import com.miratec.base.const_.PrimeSource
import com.miratec.base.theme.AppTheme
import com.miratec.base.theme.LocalPreview
import com.miratec.base.theme.getAppColor
import com.miratec.base.theme.interBold
import com.miratec.base.theme.interMedium
import com.miratec.common.ui.ComposeBaseActivity
import com.miratec.common.util.go
import com.miratec.util.buildBmstyleAnnotated
import com.miratec.widgets.compose.widget.CommonButton

class SignupResultActivity : ComposeBaseActivity() {

    @Composable
    override fun GetFixTitleBar() {
    }

    /**
     * Design-time preview that builds the page from the same background and title bar as the
     * running screen, with empty foreground content.
     */
    @Preview
    @Composable
    private fun PrevContent() {
        AppTheme(true) {
            ImmersePage(
                color = getSystemBarsColor(),
                backgroundContent = { GetBackground() },
                fixTitleBar = { GetFixTitleBar() }
            ) {
            }
        }
    }

    @OptIn(ExperimentalMaterial3Api::class)
    @Composable
    override fun GetBackground() {
        val isPreview = LocalPreview.current
        // Starting at LocalPreview's value means a preview begins with load already true. The
        // animations then begin at their final values, so static previews show the text fully
        // visible and in place.
        var load by remember { mutableStateOf(isPreview) }
        // Flip to true after the first composition so the entrance animations run
        LaunchedEffect(this) {
            load = true
        }
        Column(
            Modifier.fillMaxSize()
        ) {
            Box(
                Modifier.fillMaxWidth()
            ) {
                Image(painterResource(R.drawable.resultspage_bg_img1), null, Modifier.fillMaxWidth(), contentScale = ContentScale.FillWidth)
                // The header text fades from 0 to 1 over 560 ms, with no delay.
                val backgroundTextAlpha by animateFloatAsState(if (load) 1f else 0f, tween(560))
                Column(Modifier.alpha(backgroundTextAlpha), horizontalAlignment = Alignment.CenterHorizontally) {
                    Text(
                        stringResource(R.string.signup_preprime_title),
                        Modifier.padding(start = 20.dp, end = 20.dp, top = 84.dp),
                        style = interBold.copy(color = getAppColor().white, fontSize = 26.sp)
                    )
                    HeightSpace(12.dp)
                    // The subtitle string goes through buildBmstyleAnnotated before display, so it
                    // is rendered as an annotated string rather than plain text.
                    Text(
                        buildBmstyleAnnotated(stringResource(R.string.signup_preprime_subtitle)),
                        Modifier.padding(horizontal = 37.5.dp),
                        style = interBold.copy(color = getAppColor().white, fontSize = 16.sp),
                        textAlign = TextAlign.Center
                    )
                }
            }

            // weight(1f) gives this box all the height the header box leaves in the column.
            Box(Modifier.fillMaxWidth().weight(1f)) {
                // Crop scaling lets the image fill the box whatever its weighted height turns out
                // to be.
                Image(painterResource(R.drawable.resultspage_bg_img2), null, Modifier.fillMaxWidth(), contentScale = ContentScale.Crop)
                // The alpha and offset animations share the same 400 ms duration and 160 ms delay,
                // so the lower block fades in and slides together, starting after the header fade
                // has begun.
                val contentAlpha by animateFloatAsState(if (load) 1f else 0f, tween(400, delayMillis = 160))
                // The block starts 50 dp below its final place and moves up to 0 offset as load
                // turns true.
                val contentOffsetY by animateIntAsState(if (load) 0 else 50, tween(400, delayMillis = 160))
                // The offset is applied after padding and alpha, so it moves the whole faded
                // block, button included.
                Column(Modifier.fillMaxSize().padding(horizontal = 20.dp).alpha(contentAlpha).offset(y = contentOffsetY.dp)) {
                    HeightSpace(40.dp)
                    // weight(1f) plus verticalScroll lets the four rows scroll on short screens
                    // while the button keeps its spot at the bottom.
                    Column(Modifier.fillMaxWidth().weight(1f).verticalScroll(rememberScrollState())) {
                        Row(verticalAlignment = Alignment.CenterVertically) {
                            Image(painterResource(R.drawable.resultspage_icon1), null)
                            WidthSpace(10.dp)
                            Text(stringResource(R.string.signup_preprime_desc1), style = interMedium.copy(color = getAppColor().textMain, fontSize = 16.sp))
                        }
                        HeightSpace(30.dp)
                        Row(verticalAlignment = Alignment.CenterVertically) {
                            Image(painterResource(R.drawable.resultspage_icon2), null)
                            WidthSpace(10.dp)
                            Text(stringResource(R.string.signup_preprime_desc2), style = interMedium.copy(color = getAppColor().textMain, fontSize = 16.sp))
                        }
                        HeightSpace(30.dp)
                        Row(verticalAlignment = Alignment.CenterVertically) {
                            Image(painterResource(R.drawable.resultspage_icon3), null)
                            WidthSpace(10.dp)
                            Text(stringResource(R.string.signup_preprime_desc3), style = interMedium.copy(color = getAppColor().textMain, fontSize = 16.sp))
                        }
                        HeightSpace(30.dp)
                        Row(verticalAlignment = Alignment.CenterVertically) {
                            Image(painterResource(R.drawable.resultspage_icon4), null)
                            WidthSpace(10.dp)
                            Text(stringResource(R.string.signup_preprime_desc4), style = interMedium.copy(color = getAppColor().textMain, fontSize = 16.sp))
                        }
                    }
                    HeightSpace(20.dp)
                    // Tapping starts two screens in order. The first is the prime sign-up route,
                    // with an integer source taken from PrimeSource.SignUp. The second is the
                    // nickname route, with a string source of "SignUp". Then finish() removes this
                    // activity, so pressing back from those screens does not return here.
                    CommonButton(
                        text = stringResource(R.string.btn_continue),
                        clickCallback = {
                            ARouter.getInstance()
                                .build("/prime/PrimeSignUpActivity")
                                .withInt("source", PrimeSource.SignUp.value)
                                .navigation()
                            go("/pairPartner/SetNickNameActivity") {
                                putString("source", "SignUp")
                            }
                            finish()
                        }
                    )
                    HeightSpace(20.dp)
                    // The spacer takes the height of the navigation bar inset, so the button and
                    // its 20 dp gap sit above the system navigation bar.
                    Spacer(Modifier.navigationBarsPadding())
                }
            }
        }
    }
}
