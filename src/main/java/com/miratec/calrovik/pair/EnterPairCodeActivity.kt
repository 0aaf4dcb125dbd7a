/*
 * Shows the user's own pair code with copy and share actions, plus a field for entering a
 * partner's code that is checked locally before being sent to PairViewModel for pairing.
 * GetForeground starts loading the pair info and shows a retry page if loading fails.
 * GetBackground reads the same partnerInfo state and draws the page only once it has loaded and no
 * partner is attached yet. A successful pair result, a partner already present in onCreate, or the
 * "need_show_pair_success_page" channel tag each lead to goToSuccessPage, which opens the success
 * screen and finishes this one. needShowNext is filled from an A/B test and decides whether the
 * title bar shows a Next label, a close icon or nothing.
 */
@file:OptIn(ExperimentalMaterial3Api::class)

package com.miratec.calrovik.pair

import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import androidx.activity.viewModels
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.asPaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.navigationBars
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBars
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.windowInsetsBottomHeight
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.Text
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.platform.LocalClipboardManager
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.input.KeyboardCapitalization
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.lifecycle.request.DataLoadState
import androidx.lifecycle.viewmodel.compose.viewModel
import cn.belvatix.be.model.paired.PairCodeInfo
import com.drake.channel.receiveTag
import com.drake.channel.sendTag
import com.miratec.base.HeightSpace
import com.miratec.base.ImmersePage
import com.miratec.base.theme.AppTheme
import com.miratec.base.theme.appColor
import com.miratec.base.theme.interBold
import com.miratec.base.theme.interRegular
import com.miratec.base.theme.interSemiBold
import com.miratec.base.user.UserBindingRepository
import com.miratec.calrovik.pairpartner.R
import com.miratec.common.exceptionhandler.registerProgressErrorHandler
import com.miratec.common.util.getARouterPage
import com.miratec.sensor.SensorsDataManager
import com.miratec.sensor.SensorsUtil
import com.miratec.sensor.propertyFastFetchABTest
import com.miratec.user.di.UserProviderHelper
import com.miratec.util.toast
import com.miratec.util.view.activity
import com.miratec.widgets.compose.widget.CommonButton
import com.miratec.widgets.compose.widget.RefreshPage
import com.miratec.widgets.keyboard.ImeHeightObserve
import com.miratec.widgets.request.registerDialogProgress
import dagger.hilt.android.AndroidEntryPoint
import java.util.regex.Pattern
import javax.inject.Inject

/**
 * Hilt entry point for the pairing page; injected fields such as userBindingRepository are only
 * ready after super.onCreate has run.
 */
@AndroidEntryPoint
class EnterPairCodeActivity : Hilt_EnterPairCodeActivity() {

    /**
     * BottomPartLayout sends codes through this ViewModel, and registerObserver hooks the progress
     * dialog, error handler and pairResult observer to it.
     */
    private val viewModel by viewModels<PairViewModel>()

    @Inject
    lateinit var userBindingRepository: UserBindingRepository
    /**
     * Read from the "source" intent extra, or empty when it is absent; it is attached to every
     * tracking event and passed on to the success page, and the value "SignUp" turns on the A/B
     * test.
     */
    var source = ""

    /**
     * Stays null until getABTestNextBtn assigns it, and while it is null BackBtn draws nothing;
     * because it is Compose state, an assignment from the asynchronous A/B callback recomposes the
     * title bar.
     */
    var needShowNext: MutableState<Boolean?> = mutableStateOf(null)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Must be set before getABTestNextBtn runs, because that method branches on source.
        source = intent.getStringExtra("source") ?: ""
        SensorsDataManager.getInstance()
            .track("EnterPairingCodePage", mapOf("source" to source))
        getABTestNextBtn()
        // A user who already has a partner skips this page, since goToSuccessPage navigates away
        // and finishes the activity.
        if (UserProviderHelper.userRepo.partnerUser != null) {
            goToSuccessPage()
        }
    }

    /**
     * Renders the full page inside the themed immersive shell with a fixed sample PairCodeInfo, so
     * the layout can be drawn without loading data.
     */
    @Composable
    private fun PrevContent() {
        AppTheme(true) {
            ImmersePage(
                color = getSystemBarsColor(),
                content = {
                    BackgroundContent(
                        info = PairCodeInfo(
                            pairDescription = "test",
                            partnerEmail = "test@example.com",
                            pairCode = "ViM9F7"
                        )
                    )
                },
                fixTitleBar = {
                    BackBtn()
                },
                foregroundContent = {
                    GetFixTitleBar()
                }
            )
        }

    }

    @Composable
    override fun GetForeground() {
        val model = viewModel<PairViewModel>()
        // Keyed on Unit, so the load starts once when this composable enters composition and not
        // on every recomposition; a retry comes only from RefreshPage.
        LaunchedEffect(Unit) {
            model.getPairInfo()
        }
        val partnerInfoState = model.partnerInfo.collectAsState()
        // Only the failure state draws anything here; a successful load is drawn by GetBackground.
        if (partnerInfoState.value.isFailure()) {
            RefreshPage {
                model.getPairInfo()
            }
        }

    }

    @Composable
    override fun GetFixTitleBar() {

    }

    @Composable
    override fun GetBackground() {
        val model = viewModel<PairViewModel>()
        val partnerInfoState = model.partnerInfo.collectAsState()
        // Any state other than success, or a success whose value is not a PairCodeInfo, gives
        // null, so nothing is drawn; a non-null partnerUser means pairing is already done, and the
        // background stays empty for that case as well.
        val partnerInfo = (partnerInfoState.value as? DataLoadState.DataLoadSuccess<*>)?.value as PairCodeInfo?
        if (partnerInfo != null && partnerInfo.partnerUser == null) {
            BackgroundContent(partnerInfo)
        }
    }

    @Composable
    fun BackgroundContent(info: PairCodeInfo) {
        // The whole layout is shifted vertically by half of the height that ImeHeightObserve
        // reports, so a value of 600 px moves it by 300 px.
        val imeHeight by ImeHeightObserve()
        val modifier = Modifier
            .fillMaxSize()
            .background(Color(0xFFFFF7F5))
            .offset {
                IntOffset(
                    x = 0,
                    y = imeHeight / 2
                )
            }
        ConstraintLayout(modifier = modifier) {
            val (topPart, bottomPart) = createRefs()
            // The top part is linked to all four parent edges, which centres it in the layout,
            // while the bottom card is pinned to the bottom edge; both receive the pair code, or
            // an empty string when it is null.
            TopPartLayout(
                modifier = Modifier.constrainAs(topPart) {
                    top.linkTo(parent.top)
                    bottom.linkTo(parent.bottom)
                    start.linkTo(parent.start)
                    end.linkTo(parent.end)
                },
                info.pairCode ?: ""
            )
            BottomPartLayout(
                modifier = Modifier.constrainAs(bottomPart) {
                    bottom.linkTo(parent.bottom)
                    start.linkTo(parent.start)
                    end.linkTo(parent.end)
                },
                info.pairCode ?: ""
            )
        }
    }

    @Composable
    fun TopPartLayout(modifier: Modifier, pairCode: String) {
        Box(
            contentAlignment = Alignment.TopStart,
            modifier = modifier
        ) {
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(start = 20.dp, top = 20.dp, end = 20.dp),
                verticalArrangement = Arrangement.Center,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                Text(
                    text = stringResource(id = R.string.pair_invite_title),
                    style = interBold.copy(
                        color = appColor.textMain,
                        fontSize = 20.sp
                    ),
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(horizontal = 20.dp),
                    textAlign = TextAlign.Center
                )

                // copyLabel holds a string resource id rather than text, so the label can switch
                // between the "tap to copy" and "copied" strings.
                val clipboard = LocalClipboardManager.current
                var copyLabel by remember {
                    mutableStateOf(R.string.tap_to_copy)
                }
                var copied by remember { mutableStateOf(false) }

                // While copied is true the label shows the copied text, and a callback posted on
                // the main thread resets both values after 2000 ms.
                if (copied) {
                    copyLabel = R.string.copied
                    val mainHandler = Handler(Looper.getMainLooper())
                    mainHandler.postDelayed({ copied = false; copyLabel = R.string.tap_to_copy }, 2000)
                }

                Text(
                    text = pairCode,
                    style = interBold.copy(
                        color = appColor.textMain,
                        fontSize = 30.sp
                    ),
                    modifier = Modifier
                        .padding(top = 6.dp)
                        .clickable {
                            copied = true
                            sensorLaunchPairing("CopyCode")
                            // The clipboard receives the pair_description_onlycode string with the
                            // code formatted into it, not just the bare code.
                            clipboard.setText(
                                AnnotatedString(
                                    String.format(
                                        this@EnterPairCodeActivity.getString(R.string.pair_description_onlycode),
                                        pairCode
                                    )
                                )
                            )
                            toast(this@EnterPairCodeActivity, R.string.common_success)
                        }
                )

                // A click here does the same as clicking the code itself; because padding comes
                // after clickable, the top padding is part of the click area, whereas the code
                // text above keeps its padding outside it.
                Text(
                    text = stringResource(id = copyLabel),
                    style = interRegular.copy(
                        color = Color(0xFF788BF5),
                        fontSize = 16.sp
                    ),
                    modifier = Modifier
                        .clickable {
                            copied = true
                            sensorLaunchPairing("CopyCode")
                            clipboard.setText(
                                AnnotatedString(
                                    String.format(
                                        this@EnterPairCodeActivity.getString(R.string.pair_description_onlycode),
                                        pairCode
                                    )
                                )
                            )
                            toast(this@EnterPairCodeActivity, R.string.common_success)
                        }
                        .padding(top = 6.dp)
                )

                CommonButton(
                    text = stringResource(R.string.share_code),
                    modifier = Modifier.padding(top = 30.dp, bottom = 40.dp),
                ) {
                    sensorLaunchPairing("ShareLink")
                    // Records the share action, then hands this activity and the pair code to
                    // PairUtil.jumpAnotherApp.
                    PairUtil.jumpAnotherApp(this@EnterPairCodeActivity, pairCode)
                }
            }
        }
    }

    @Composable
    fun BottomPartLayout(modifier: Modifier, pairCode: String) {
        // The typed code lives only in this composition and is shared by the text field, the
        // decoration box and the Connect button.
        var inviteCode by remember { mutableStateOf("") }
        // Re-created whenever inviteCode changes; it enables Connect as soon as one character has
        // been typed, and all further checks are left to checkCode.
        val nextEnabled = remember(inviteCode) { derivedStateOf {
            (inviteCode.isNotEmpty())
        } }
        Column(
            modifier = modifier
                .background(appColor.whiteBackgroundColor, RoundedCornerShape(12.dp)),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {

            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(start = 20.dp, top = 40.dp, end = 20.dp, bottom = 30.dp),
                verticalArrangement = Arrangement.Center,
                horizontalAlignment = Alignment.Start
            ) {
                Text(
                    text = stringResource(R.string.pair_connect),
                    style = interBold.copy(
                        color = appColor.textMain,
                        fontSize = 20.sp
                    ),
                    modifier = Modifier.width(280.dp)
                )

                HeightSpace(height = 20.dp)

                BasicTextField(
                    value = inviteCode,
                    onValueChange = { inviteCode = it },
                    textStyle = interRegular.copy(
                        color = appColor.textMain,
                        fontSize = 22.sp
                    ),
                    keyboardOptions = KeyboardOptions(
                        capitalization = KeyboardCapitalization.Characters
                    ),
                    singleLine = true,
                    cursorBrush = SolidColor(appColor.textMain),
                    modifier = Modifier.fillMaxWidth(),
                ) {
                    // Used as the decoration box, so it draws the character boxes for inviteCode
                    // with a maxLength of 6 and gaps of 20 dp; edits also come back through
                    // BasicTextField's own onValueChange.
                    CustomTextField(
                        modifier = Modifier.fillMaxWidth(),
                        value = inviteCode, // 输入的内容
                        maxLength = 6, // 最多可以输入的个数
                        spaceSize = 20.dp, // 字符框间隔
                        conditions = {
                        },
                        onValueChange = {
                            // 更新内容
                            inviteCode = it
                        }
                    )
                }
            }

            CommonButton(
                text = stringResource(R.string.pair_button_connect),
                modifier = Modifier.padding(horizontal = 20.dp),
                enabled = nextEnabled.value
            ) {
                // Nothing is sent unless checkCode passes; the server's answer arrives later
                // through the pairResult observer in registerObserver.
                if (checkCode(inviteCode, pairCode)) {
                    viewModel.pairCode(inviteCode)
                }
            }
            HeightSpace(height = 20.dp)
            // Adds space equal to the navigation bar's height so the button sits above the system
            // bar.
            Spacer(modifier = Modifier.windowInsetsBottomHeight(WindowInsets.navigationBars))

        }
    }

    /**
     * Checks run in a fixed order and stop at the first failure, each showing a toast and sending
     * a failure event. A code equal to the user's own code (a case-sensitive match) is refused
     * first, then one shorter than 6 characters, and then one that is not made only of uppercase
     * letters and digits. For example, "AB12C" fails the length check, "ab12cd" fails the pattern,
     * and "AB12CD" passes. Codes longer than six characters also pass.
     */
    private fun checkCode(inviteCode: String, pairCode: String): Boolean {
        val r = if (inviteCode == pairCode) {
            toast(this, R.string.pair_not_connect)
            SensorsUtil.sensorConnectFailed("CopyCode", "Other")
            false
        } else if (inviteCode.length < 6) {
            toast(this, R.string.pair_invalid_code)
            SensorsUtil.sensorConnectFailed("CopyCode", "CodeNotExist")
            false
        } else {
            // Because the pattern is anchored with ^ and $, find() succeeds only when the whole
            // input matches, and {6,} puts no upper limit on the length.
            val pattern = Pattern.compile("^[A-Z0-9]{6,}$")
            val matcher = pattern.matcher(inviteCode)
            val found = matcher.find()
            if (!found) {
                toast(this, R.string.pair_invalid_code)
                SensorsUtil.sensorConnectFailed("CopyCode", "CodeNotExist")
            }
            found
        }
        return r
    }

    @Composable
    fun BackBtn() {
        Column(
            modifier = Modifier
                .fillMaxSize()
                .padding(
                    top = WindowInsets.statusBars
                        .asPaddingValues()
                        .calculateTopPadding(),
                    start = 0.dp,
                    end = 20.dp,
                    bottom = 0.dp
                ),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // true shows a Next label, false shows a close icon, and null (A/B result not yet
            // known) shows neither; both controls do the same thing and trigger the back
            // dispatcher.
            when (needShowNext.value) {
                true -> Text(
                    text = stringResource(R.string.btn_next),
                    modifier = Modifier
                        .padding(top = 20.dp, bottom = 20.dp)
                        .align(Alignment.End)
                        .clickable {
                            onBackPressedDispatcher.onBackPressed()
                        },
                    style = interSemiBold.copy(
                        color = Color(0xFF788BF5),
                        fontSize = 18.sp
                    )
                )
                false ->Image(
                    painter = painterResource(R.drawable.page_close_icon),
                    contentDescription = null,
                    modifier = Modifier
                        .padding(top = 20.dp, bottom = 20.dp)
                        .size(40.dp)
                        .align(Alignment.End)
                        .clickable {
                            onBackPressedDispatcher.onBackPressed()
                        }
                )
                else -> {}
            }
        }
    }

    /**
     * Links the ViewModel's loading and error states to a progress dialog and an error handler,
     * then listens for the two events that lead to the success page.
     */
    override fun registerObserver(savedInstanceState: Bundle?) {
        super.registerObserver(savedInstanceState)
        registerDialogProgress(viewModel)
        registerProgressErrorHandler(viewModel)
        // The stored flag is cleared before navigating, so the saved state no longer asks for the
        // success page once it has been shown from here.
        receiveTag("need_show_pair_success_page") {
            userBindingRepository.saveState("need_show_pair_success_page",false)
            goToSuccessPage()
        }
        // Only a true result acts: it tracks ConnectSuccess, saves the current time as
        // pair_success_timestamp and opens the success page; false or null values are ignored.
        viewModel.pairResult.observe(this) {
            if (it == true) {
                // Reads the extra again into a local value; it is the same value that onCreate
                // stored in the source field.
                val source = intent.getStringExtra("source") ?: ""
                SensorsDataManager.getInstance()
                    .track("ConnectSuccess", mapOf("source" to source))
                UserProviderHelper.userBindingRepo
                    .saveState("pair_success_timestamp", System.currentTimeMillis())
                goToSuccessPage()
            }
        }
    }

    /**
     * Broadcasts "pair_success" on the channel before opening the success screen.
     * FLAG_ACTIVITY_FORWARD_RESULT passes any result set by that screen back to whoever started
     * this activity. finish() then removes this page from the back stack.
     */
    private fun goToSuccessPage() {
        sendTag("pair_success")
        getARouterPage("/pairPartner/PairSuccessActivity")
            .withString("source", source)
            .addFlags(Intent.FLAG_ACTIVITY_FORWARD_RESULT)
            .navigation(this.activity)
        finish()
    }

    /**
     * Sends a LaunchPairing event with the page source, the action type ("CopyCode" or "ShareLink"
     * at the call sites) and a fixed location.
     */
    private fun sensorLaunchPairing(type: String) {
        SensorsUtil.traceEvent(
            "LaunchPairing",
            "source" to source,
            "type" to type,
            "location" to "PairingCodePage"
        )
    }

    /**
     * Only the SignUp source fetches the "signuppairnext" experiment, with "Outsize" passed as the
     * second argument, and its callback shows Next only for variant "A". Every other source gets
     * the close icon at once.
     */
    private fun getABTestNextBtn() {
        if (source == "SignUp") {
            propertyFastFetchABTest("signuppairnext", "Outsize") {
                needShowNext.value = it == "A"
            }
        } else {
            needShowNext.value = false
        }
    }
}
