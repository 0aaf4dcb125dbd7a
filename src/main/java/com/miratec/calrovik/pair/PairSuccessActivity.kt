/*
 * Shows the screen after a pairing succeeds: a title naming the partner, a constrained block built
 * from both users and the prime flag, and a Next button, spread over background, foreground, fixed
 * title bar and content overrides. Each slot gets PairViewModel through viewModel(), so under one
 * ViewModelStoreOwner they share one primeStatusResult flow. The foreground starts the
 * prime-status request once and offers a retry on failure. The background and content wait on that
 * same result, and only on success do they read the prime flag and both users from
 * UserProviderHelper.userRepo.
 */
@file:OptIn(ExperimentalMaterial3Api::class)

package com.miratec.calrovik.pair

import android.app.Activity
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.Text
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Devices
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.lifecycle.viewmodel.compose.viewModel
import com.drake.channel.sendTag
import com.miratec.base.HeightSpace
import com.miratec.base.ImmersePage
import com.miratec.base.theme.AppTheme
import com.miratec.base.theme.LocalPreview
import com.miratec.base.theme.appColor
import com.miratec.base.theme.interBold
import com.miratec.common.util.getFormatStringSafe
import com.miratec.user.di.UserProviderHelper
import com.miratec.util.buildBmstyleAnnotated
import com.miratec.widgets.compose.widget.CommonButton
import com.miratec.widgets.compose.widget.RefreshPage
import com.miratec.calrovik.pairpartner.R
import cn.belvatix.be.model.User
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class PairSuccessActivity : Hilt_PairSuccessActivity() {


    /**
     * Design-time preview only: it builds ImmersePage from the preview slot builders, and
     * PrevContentPrime below repeats this with the Prime builders.
     */
    @Preview(device = Devices.PIXEL_4, showSystemUi = true, showBackground = true)
    @Composable
    private fun PrevContent() {
        AppTheme(true) {
            ImmersePage(
                color = getSystemBarsColor(),
                backgroundContent = PrevContentBackground(this),
                content = PrevContentPage(this),
                fixTitleBar = PrevContentTitleBar(this)
            )
        }
    }

    @Preview(device = Devices.PIXEL_4, showSystemUi = true, showBackground = true)
    @Composable
    private fun PrevContentPrime() {
        AppTheme(true) {
            ImmersePage(
                color = getSystemBarsColor(),
                backgroundContent = PrevContentPrimeBackground(this),
                content = PrevContentPrimePage(this),
                fixTitleBar = PrevContentPrimeTitleBar(this)
            )
        }
    }
    /**
     * Overridden so that every finish() call, including the one from the Next button, sets
     * RESULT_OK before super.finish(). The result must be set before finishing for the caller to
     * receive it. sendTag then posts the need_jump_discuss_page event to anything subscribed to
     * that tag.
     */
    override fun finish() {
        setResult(Activity.RESULT_OK)
        sendTag("need_jump_discuss_page")
        super.finish()
    }

    @Composable
    override fun GetForeground() {
        //start check point: check prime
        val viewModel: PairViewModel = viewModel()
        // The Unit key runs refreshPrimeStatus only once while this stays in composition. Recomposition
        // from new status values does not restart it.
        LaunchedEffect(Unit) { viewModel.refreshPrimeStatus() }
        val statusResult = viewModel.primeStatusResult.collectAsState().value
        // On failure a refresh page is layered on top, and refreshPrimeStatus re-requests the status.
        // While loading, the foreground draws nothing.
        if (statusResult.isFailure()) {
            RefreshPage(onRefresh = viewModel::refreshPrimeStatus)
        }
    }
    @Composable
    override fun GetFixTitleBar() {
        // The box spans the full width, so CenterEnd pins the 40dp close icon to the end edge,
        // inset 20dp from the top and end. A tap goes through onBackPressedDispatcher, so any
        // registered back callbacks still see it.
        Box(modifier = Modifier.fillMaxWidth(), contentAlignment = Alignment.CenterEnd) {
            Image(
            painterResource(R.drawable.page_close_icon),
            contentDescription = null,
            Modifier.padding(top = 20.dp,end=20.dp).size(40.dp)
                .clickable { onBackPressedDispatcher.onBackPressed() })
        }
    }
    @Composable
    override fun GetBackground() {
        // This uses the same PairViewModel as the foreground, so the background redraws whenever
        // the status changes.
        val viewModel: PairViewModel = viewModel()
        val statusResult = viewModel.primeStatusResult.collectAsState().value
        if (statusResult.isLoading() || statusResult.isFailure()) {
            // Loading and failure use the same fill color as BackgroundContent, so reaching
            // success only adds the image layer and leaves the base color unchanged.
            Box(Modifier.fillMaxSize().background(Color(0xFFFFF5F5)))
            return
        }
        // In a preview, isPrime is forced to true so the repository is never read, and true means
        // no image is drawn.
        BackgroundContent(if (LocalPreview.current) true else UserProviderHelper.userRepo.isPrime())

    }
    @Composable
    fun BackgroundContent(isPrime: Boolean) {
        Box(
            modifier = Modifier.fillMaxSize().background(Color(0xFFFFF5F5)), contentAlignment = Alignment.TopStart
        ) {
            // The cropped full-bleed image is drawn only for non-prime users; prime users keep the
            // plain fill.
            if (!isPrime) {
                Image(
                    painterResource(R.drawable.pair_primesuccess_img),
                    contentDescription = null,
                    modifier = Modifier.fillMaxSize(),
                    contentScale = ContentScale.Crop
                )
            }

        }
    }
    @Composable
    override fun LoadPageContent() {
        val viewModel: PairViewModel = viewModel()
        val statusResult = viewModel.primeStatusResult.collectAsState().value
        // Content appears only after a successful status. While the status is loading or has
        // failed, this slot stays empty.
        if(!statusResult.isSuccess()) return
        val userRepository = UserProviderHelper.userRepo
        val isPrime = userRepository.isPrime()
        val currentUser = userRepository.userModel
        val partnerUser = userRepository.partnerUser
        // If either user is missing, nothing is drawn, including the Next button, so the close
        // icon is the only way to leave.
        if (currentUser == null || partnerUser == null) return
        PageContent(currentUser, partnerUser, isPrime)

    }

    @Composable
    fun PageContent(currentUser: User, partnerUser: User, isPrime: Boolean) {
        Column(
            Modifier
                .fillMaxSize()
                .padding(20.dp)
                .imePadding()
        ) {
            // weight(1f) gives this column all the height left after the button. The title and
            // layout are centered in that space while the button stays at the bottom.
            Column(
                Modifier.fillMaxWidth().weight(1f), verticalArrangement = Arrangement.Center,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                val context = LocalContext.current
                // Keyed on partnerUser, so the title is rebuilt only when that user changes. A
                // null nickname is formatted as an empty string, and if formatting returns null
                // the unformatted resource string is used instead.
                val titleText = remember(partnerUser) {
                    getFormatStringSafe(context, R.string.pair_success_title, partnerUser.nickname ?: "")
                        ?: getString(R.string.pair_success_title)
                }
                val userText = buildBmstyleAnnotated(titleText)
                Text(
                    userText,
                    textAlign = TextAlign.Center,
                    style = interBold.copy(color = appColor.textMain, fontSize = 24.sp)
                )
                HeightSpace(10.dp)
                // Height follows width at this ratio; for example, a row 320dp wide gets about
                // 312dp of height.
                ConstraintLayout(Modifier.fillMaxWidth().aspectRatio(1.0248063f))
                {
                    PageContentConstraints(isPrime,partnerUser,currentUser)
                }
            }
            // Leaves through the overridden finish(), so RESULT_OK and the tag are both sent.
            CommonButton(text = stringResource(R.string.btn_next)) {
                finish()
            }
        }

    }

}
