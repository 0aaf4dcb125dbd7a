/*
 * Shows a screen for linking an account with an e-mail address and password, and sends the entered
 * values to LinkAccountViewModel when the sign-in button is pressed. GetBackground owns the text
 * states and passes them down to GetBackgroundContent, which lays out the input fields at the top
 * and SigninLayout at the bottom. SigninLayout and SigninButton read the keyboard height to push
 * the button above the keyboard and morph it into a round loading icon. Results come back through
 * registerObserver, which watches view-model LiveData and either shows a toast or finishes the
 * activity with RESULT_OK.
 */
package com.miratec.signin.link

import android.app.Activity
import android.os.Bundle
import androidx.activity.viewModels
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.animateDpAsState
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBars
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBars
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.windowInsetsTopHeight
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.layout
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.layout.positionInWindow
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.Dimension
import com.miratec.base.ImmersePage
import com.miratec.base.theme.appColor
import com.miratec.base.theme.AppTheme
import com.miratec.common.exceptionhandler.registerProgressErrorHandler
import com.miratec.signin.R
import com.miratec.signin.SigninComposeActivity.Mode
import com.miratec.signin.composeview.verifyEmailFormat
import com.miratec.util.CommonUtil
import com.miratec.util.toast
import com.miratec.widgets.keyboard.ImeHeightObserve
import com.miratec.widgets.request.registerDialogProgress
import dagger.hilt.android.AndroidEntryPoint

/**
 * Hilt injects this activity, so the view model obtained through viewModels() can have injected
 * dependencies.
 */
@AndroidEntryPoint
class LinkAccountActivity : Hilt_LinkAccountActivity() {
    /**
     * This is shared by the click handler and registerObserver, so the request and its results go
     * through the same instance.
     */
    private val viewModel: LinkAccountViewModel by viewModels()

    /**
     * Renders only the theme and the empty title bar, so the preview shows the page frame without
     * the form.
     */
    @Preview(name = "Guest")
    @Composable
    private fun PrevContentGuest() {
        AppTheme(true) {
            ImmersePage(fixTitleBar = {
                GetFixTitleBar()
            }) {
            }
        }
    }

    /**
     * Left empty, so the page has no fixed title bar.
     */
    @Composable
    override fun GetFixTitleBar() {

    }

    /**
     * Form values are remembered here rather than in the view model, so they survive recomposition
     * but are rebuilt when the activity is recreated.
     */
    @Composable
    override fun GetBackground() {
        val email = remember {
            mutableStateOf("")
        }
        val password = remember {
            mutableStateOf("")
        }
        val countryCode = remember {
            mutableStateOf(0)
        }
        val phoneNo = remember {
            mutableStateOf("")
        }
        // Passing false for animationLTR makes modeChangeBtnVisible true on every field, and
        // EMAIL_BIND selects the e-mail input branch.
        GetBackgroundContent(false, Mode.EMAIL_BIND, email, password, countryCode, phoneNo)
    }

    /**
     * Takes MutableState holders rather than plain values so the fields can write edits straight
     * back to the caller's state.
     */
    @OptIn(ExperimentalComposeUiApi::class)
    @Composable
    fun GetBackgroundContent(
        animationLTR: Boolean, mode: Mode, email: MutableState<String>,
        password: MutableState<String>,
        countryCode: MutableState<Int>, phoneNo: MutableState<String>
    ) {
        val keyboard = LocalSoftwareKeyboardController.current
        // A click anywhere on the background that no child consumes hides the soft keyboard;
        // indication is null so the tap shows no ripple.
        Box(
            modifier = Modifier
                .fillMaxSize()
                .background(color = appColor.normalBackgroundColor)
                .clickable(
                    interactionSource = remember { MutableInteractionSource() },
                    indication = null,
                    onClick = { keyboard?.hide() }
                )
        ) {
            Column(modifier = Modifier.fillMaxSize()) {
                // Reserves the status-bar height so the form starts below it when the page is
                // drawn edge to edge.
                Spacer(modifier = Modifier.windowInsetsTopHeight(WindowInsets.statusBars))
                ConstraintLayout(modifier = Modifier.fillMaxSize()) {
                    // inputs is pinned to the top with 24dp margins, and signin is pinned to the
                    // bottom with 20dp side margins.
                    val (inputs, signin) = createRefs()
                    Column(modifier = Modifier
                        .constrainAs(inputs) {
                            top.linkTo(parent.top, 24.dp)
                            start.linkTo(parent.start, 24.dp)
                            end.linkTo(parent.end, 24.dp)
                            width = Dimension.fillToConstraints
                        }) {
                        // Only EMAIL_BIND shows the e-mail field; every other mode shows the phone
                        // field instead.
                        if (mode == Mode.EMAIL_BIND) {
                            PlainTextInputView(
                                placeholder = R.string.global_login_account_tip,
                                mode = mode,
                                modeChangeBtnVisible = animationLTR.not(),
                                inputHasError = verifyInput(email.value, password.value).not(),
                                value = email.value,
                                onValueChange = {
                                    // Keep only characters allowed in an e-mail address
                                    email.value = it.replace("[^a-zA-Z0-9_@.+-]".toRegex(), "")
                                }, modifier = Modifier.fillMaxWidth()
                            )
                        } else {
                            // The error flag here is still computed from the e-mail and password,
                            // and phone edits are stored unfiltered.
                            PlainTextInputView(
                                placeholder = R.string.login_phone_input_tip,
                                mode = mode,
                                modeChangeBtnVisible = animationLTR.not(),
                                inputHasError = verifyInput(email.value, password.value).not(),
                                keyboardOptions = KeyboardOptions(autoCorrect = false, keyboardType = KeyboardType.Phone),
                                value = phoneNo.value,
                                onValueChange = {
                                    phoneNo.value = it
                                }, modifier = Modifier.fillMaxWidth()
                            )
                        }
                        // The password field is shown in both modes, and each field shares the
                        // same error flag, so all of them flag an error together.
                        PlainTextInputView(
                            placeholder = R.string.global_login_password_tip,
                            mode = mode,
                            modeChangeBtnVisible = animationLTR.not(),
                            inputHasError = verifyInput(email.value, password.value).not(),
                            value = password.value,
                            onValueChange = {
                                password.value = it
                            }, modifier = Modifier.fillMaxWidth()
                        )
                    }
                    // SigninLayout receives plain string snapshots, so it recomposes whenever
                    // either field changes.
                    SigninLayout(
                        modifier = Modifier.constrainAs(signin) {
                            bottom.linkTo(parent.bottom)
                            start.linkTo(parent.start, 20.dp)
                            end.linkTo(parent.end, 20.dp)
                            width = Dimension.fillToConstraints
                        },
                        email = email.value,
                        password = password.value
                    )
                }
            }
        }
    }

    /**
     * Keeps the button above the soft keyboard by padding the bottom with a Spacer whose height
     * follows the keyboard height.
     */
    @Composable
    fun SigninLayout(modifier: Modifier, email: String, password: String) {
        // Both the e-mail format check and the password check must pass before the button becomes
        // clickable.
        val enabled by rememberUpdatedState(verifyInput(email, password))
        val imeHeight by ImeHeightObserve()
        // derivedStateOf makes isVisible change only when the keyboard crosses between zero and
        // nonzero height, not on every height step.
        val isVisible by remember {
            derivedStateOf { imeHeight > 0 }
        }
        // The column sits above the navigation bar, which is why the bar height is subtracted
        // again in the spacer height.
        Column(modifier = modifier
            .fillMaxWidth()
            .navigationBarsPadding()) {
            SigninButton(enabled, isVisible, email, password)
            val configuration = LocalConfiguration.current
            val density = LocalDensity.current
            // The bottom navigation-bar inset in pixels, which the Spacer subtracts because
            // navigationBarsPadding already covers that space.
            val navigationBarHeight = WindowInsets.navigationBars.getBottom(density)
            // Distance in pixels from the top of the spacer to the bottom of the screen
            var spaceBelow by remember {
                mutableStateOf(0)
            }
            // Example: with a 900px keyboard, a 120px navigation bar and spaceBelow of 100px, the
            // spacer is 900 − 120 − 100 = 680px tall. With no keyboard, the result goes negative
            // and is clamped to 0.
            Spacer(modifier = Modifier
                .layout { measurable, constraints ->
                    // Grow with the keyboard so the button stays above it
                    val height = (imeHeight - navigationBarHeight - spaceBelow).coerceAtLeast(0)
                    val placeable = measurable.measure(constraints)
                    layout(placeable.width, height) {
                        placeable.place(0, 0)
                    }
                }
                .onGloballyPositioned { coordinates ->
                    val screenHeight = with(density) { configuration.screenHeightDp.dp.roundToPx() }
                    // The screen height in pixels minus the spacer's top y in the window gives
                    // spaceBelow. Because the layout lambda reads this state, each new value
                    // triggers another measure pass.
                    spaceBelow = screenHeight - coordinates.positionInWindow().y.toInt()
                })
        }
    }

    /**
     * Draws a pill-shaped button that shrinks to a 50dp circle anchored at the right edge while
     * the keyboard is open.
     */
    @Composable
    private fun SigninButton(
        enabled: Boolean, imeVisible: Boolean,
        email: String, password: String
    ) {
        val density = LocalDensity.current
        val configuration = LocalConfiguration.current
        // Starts at the screen width minus the two 20dp margins, then onSizeChanged replaces it
        // with the measured width.
        val startWidth = remember {
            mutableStateOf(configuration.screenWidthDp.dp - 40.dp)
        }
        // Shrinks the button to a round loading indicator while the keyboard is shown
        val radioWidth = animateDpAsState(
            targetValue = if (imeVisible) 50.dp else startWidth.value,
            animationSpec = tween(delayMillis = if (imeVisible) 100 else 0)
        )
        // CenterEnd alignment makes the shrinking button collapse toward the right edge instead of
        // the centre.
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .onSizeChanged {
                    startWidth.value = with(density) { it.width.toDp() }
                },
            contentAlignment = Alignment.CenterEnd
        ) {
            // RoundedCornerShape(50) rounds the corners by 50 percent, so a 50dp by 50dp box
            // becomes a circle. The click is disabled, and the disabled colour is shown, until the
            // input passes validation.
            Box(
                modifier = Modifier
                    .width(radioWidth.value)
                    .height(50.dp)
                    .background(
                        if (enabled) appColor.themeColor else colorResource(id = R.color.button_disable),
                        shape = RoundedCornerShape(50)
                    )
                    .clickable(
                        enabled = enabled,
                        onClick = {
                            onButtonClick(email, password)
                        }
                    ),
                contentAlignment = Alignment.Center
            ) {
                // The label fades out after 100ms while the loading icon fades in after 100ms, so
                // the two swap after the width animation has started.
                AnimatedVisibility(
                    visible = imeVisible.not(),
                    enter = fadeIn(),
                    exit = fadeOut(animationSpec = tween(delayMillis = 100))
                ) {
                    Text(
                        text = stringResource(id = R.string.signin_title),
                        color = appColor.selectedTextColor,
                        fontWeight = FontWeight.W500
                    )
                }
                AnimatedVisibility(
                    visible = imeVisible,
                    enter = fadeIn(animationSpec = tween(delayMillis = 100)),
                    exit = fadeOut()
                ) {
                    Image(
                        painter = painterResource(
                            id = R.drawable.icons_loading
                        ), contentDescription = null,
                        modifier = Modifier.size(30.dp)
                    )
                }
            }
        }
    }

    /**
     * This one check drives the button's enabled state and every field's error flag.
     */
    private fun verifyInput(email: String, password: String): Boolean {
        return verifyEmailFormat(email) && CommonUtil.isPassword(password)
    }

    /**
     * The e-mail and password are forwarded unchanged; any progress or outcome reaches the screen
     * only through the observers below.
     */
    private fun onButtonClick(email: String, password: String) {
        viewModel.linkAccount(email, password)
    }

    /**
     * Registers the dialog progress and error handlers against this activity and the view model
     * before the result observers are added.
     */
    override fun registerObserver(savedInstanceState: Bundle?) {
        registerDialogProgress(this, viewModel)
        registerProgressErrorHandler(this, viewModel)
        // A toast is shown whenever existedUser emits, whatever value it carries.
        viewModel.existedUser.observe(this) {
            toast(this, R.string.common_account_exist)
        }
        // Only a true value closes the screen with RESULT_OK; a false value leaves the user on the
        // form.
        viewModel.linkSuccess.observe(this) {
            if(it) {
                setResult(Activity.RESULT_OK)
                finish()
            }
        }
    }
}
