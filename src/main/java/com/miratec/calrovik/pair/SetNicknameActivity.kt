/*
 * Collects a nickname before the user moves on to partner pairing. onCreate reads the "source"
 * extra and logs an analytics event. It then skips this page entirely, going to the success route
 * when a partner already exists or to the link-pairing route when the stored nickname differs from
 * the default string. Otherwise the Compose page shows a single-line field, and the continue
 * button sends its text to PairViewModel.updateUserName. registerObserver moves on once
 * updateUserNameResult emits true, and each call to goNextPage also finishes this activity.
 */
@file:OptIn(ExperimentalMaterial3Api::class)

package com.miratec.calrovik.pair

import android.content.Intent
import android.os.Bundle
import androidx.activity.viewModels
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Text
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.miratec.base.HeightSpace
import com.miratec.base.ImmersePage
import com.miratec.base.theme.AppTheme
import com.miratec.base.theme.getAppColor
import com.miratec.base.theme.interMedium
import com.miratec.base.theme.interSemiBold
import com.miratec.calrovik.pairpartner.R
import com.miratec.common.exceptionhandler.registerProgressErrorHandler
import com.miratec.common.util.getARouterPage
import com.miratec.sensor.SensorsDataManager
import com.miratec.user.di.UserProviderHelper
import com.miratec.util.view.activity
import com.miratec.widgets.compose.widget.CommonButton
import com.miratec.widgets.keyboard.ImeHeightObserve
import com.miratec.widgets.request.registerDialogProgress
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class SetNicknameActivity : Hilt_SetNicknameActivity() {
    /**
     * Scoped to this activity; it carries both the name update request and the result LiveData
     * observed in registerObserver.
     */
    private val viewModel: PairViewModel by viewModels()
    /**
     * Empty when the launching intent has no "source" extra; it is forwarded to the next page and
     * attached to both analytics events.
     */
    private var source: String = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Read before sensorClickInvitePartner so the event carries the real source instead of the
        // empty default.
        source = intent.getStringExtra("source") ?: ""
        sensorClickInvitePartner()

        //如果已经配对成功，直接进入
        val userRepo = UserProviderHelper.userRepo
        // The partner check comes first, so a paired user reaches the success page even if their
        // nickname is still the default.
        if (userRepo.partnerUser != null) {
            goNextPage(true)
        } else {
            //如果设置了用户名，直接进入
            if (userRepo.nickname != getString(R.string.default_user_name)) {
                // The comparison uses the localized default string, so only a nickname equal to
                // that text in the current locale counts as unset and keeps the user here.
                goNextPage(false)
            }
        }
    }

    @Composable
    private fun PrevContent() {
        AppTheme(true) {
            ImmersePage(
                color = getSystemBarsColor(),
                fixTitleBar = { GetFixTitleBar() },
                backgroundContent = { GetBackground() },
                content = { LoadPageContent() })
        }
    }

    @Composable
    override fun GetFixTitleBar() {

    }

    @Composable
    override fun GetBackground() {
        Box(
            modifier = Modifier
                .fillMaxSize()
                .background(color = getAppColor().normalBackgroundColor),
        )
    }

    @Composable
    override fun LoadPageContent() {
        val density = LocalDensity.current
        // The IME height is in pixels; dividing by density gives dp, e.g. 840 px at density 3
        // becomes 280 dp of bottom padding, which lifts the button above the keyboard.
        val imeHeight by ImeHeightObserve()
        Column(
            modifier = Modifier
                .fillMaxSize()
                .padding(horizontal = 20.dp)
                .padding(bottom = (imeHeight / density.density).dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            Image(
                painter = painterResource(R.drawable.page_close_icon),
                contentDescription = null,
                modifier = Modifier
                    .padding(top = 20.dp, bottom = 20.dp)
                    .size(40.dp)
                    .align(Alignment.End)
                    .clickable {
                        // Closing skips naming without calling updateUserName and goes to the
                        // link-pairing route.
                        goNextPage(false)
                    },
            )
            Text(
                text = stringResource(id = R.string.collect_name),
                style = interSemiBold.copy(color = getAppColor().textMain, fontSize = 24.sp)
            )

            // Held with remember, so the typed text lives only as long as this composition.
            var nickname by remember { mutableStateOf("") }
            // Recomputed only when nickname changes; input made only of spaces, such as "  ",
            // keeps the button disabled.
            val nextEnabled by remember { derivedStateOf { nickname.isNotBlank() } }

            val current = LocalSoftwareKeyboardController.current
            val requester = remember { FocusRequester() }

            // weight(1f) gives this column all height left between the title and the button, so
            // the field sits centred there; the scroll lets it shrink when keyboard padding grows.
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .weight(1f)
                    .verticalScroll(rememberScrollState()),
                verticalArrangement = Arrangement.Center,
                horizontalAlignment = Alignment.Start
            ) {
                BasicTextField(
                    value = nickname,
                    onValueChange = { newValue ->
                        nickname = newValue
                    },
                    modifier = Modifier.focusRequester(requester),
                    textStyle = interMedium.copy(
                        color = getAppColor().textMain,
                        fontSize = 18.sp,
                    ),
                    singleLine = true,
                    cursorBrush = SolidColor(Color(0xFF5273E0)),
                    decorationBox = { innerTextField ->
                        innerTextField()
                    })
            }

            // Focus the input and open the keyboard when the page appears
            LaunchedEffect(Unit) {
                // Focus is requested before the keyboard is shown so input goes to this field; if
                // no keyboard controller is available, only the focus request applies.
                requester.requestFocus()
                current?.show()
            }

            // The text is sent as typed, including any surrounding spaces, because the enabled
            // check only rejects blank input; the analytics event is logged before the request
            // starts.
            CommonButton(
                enabled = nextEnabled,
                text = stringResource(id = R.string.btn_continue),
                clickCallback = {
                    sensorSaveNickName()
                    viewModel.updateUserName(nickname)
                },
            )
            HeightSpace(20.dp)
        }
    }

    override fun registerObserver(savedInstanceState: Bundle?) {
        super.registerObserver(savedInstanceState)
        val mActivity = this@SetNicknameActivity
        // Binds progress display and error handling for this activity to viewModel's requests,
        // including updateUserName.
        mActivity.registerDialogProgress(viewModel)
        mActivity.registerProgressErrorHandler(viewModel)
        viewModel.updateUserNameResult.observe(mActivity, {
            // Only an explicit true navigates; false or null leaves the user on this page to try
            // again.
            if (it == true) {
                goNextPage(false)
            }
        })
    }

    private fun goNextPage(isPaired: Boolean) {
        // isPaired selects the route, and the source is passed on. FLAG_ACTIVITY_FORWARD_RESULT
        // hands any result this activity owes its caller to the started page, which matters
        // because this activity finishes right after.
        getARouterPage(if (isPaired) "/pairPartner/PairSuccessActivity" else "/pairPartner/UniversalLinkPairActivity")
            .withString("source", source)
            .addFlags(Intent.FLAG_ACTIVITY_FORWARD_RESULT)
            .navigation(activity())
        // Removing this page means going back from the next page does not return here.
        finish()
    }

    private fun sensorClickInvitePartner() {
        // Logged once per onCreate, including when the page immediately skips ahead.
        SensorsDataManager.getInstance()
            .track(
                "ClickInvitePartner",
                mapOf("source" to source),
            )
    }

    private fun sensorSaveNickName() {
        // Logged on each continue tap, before the update result is known.
        SensorsDataManager.getInstance().track(
            "SaveNickName",
            mapOf("source" to source)
        )
    }

}
