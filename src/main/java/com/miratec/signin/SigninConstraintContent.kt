/*
 * Lays out the sign-in screen in a ConstraintLayout scope: a back arrow, a rounded background, one
 * view per sign-in step, a mode switcher and the activity's SigninLayout, each tied to a reference
 * created here. The step views read mode, animation direction and input state from the activity
 * and get click handler objects bound to it. Each invoke writes contentTracker, saves
 * helpersHashCode and resets the scope before creating references, then compares the hash at the
 * end. The file-level suppression lets the code reach non-public library members such as
 * helpersHashCode.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.miratec.signin

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.SoftwareKeyboardController
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.ConstraintLayoutScope
import com.miratec.signin.composeview.AccountExceptionView
import com.miratec.signin.composeview.EmailVerifyView
import com.miratec.signin.composeview.FindPasswordView
import com.miratec.signin.composeview.LoginAndRegisterView
import com.miratec.signin.composeview.PhoneSetPasswordView
import com.miratec.signin.composeview.SigninModeView

internal class SigninConstraintContent(
    private val contentTracker: MutableState<Unit>,
    private val scope: ConstraintLayoutScope,
    private val onHelpersChanged: () -> Unit,
    private val activity: SigninComposeActivity,
    private val keyboardController: SoftwareKeyboardController?,
) : @Composable () -> Unit {

    @Composable
    override fun invoke() {
        // Writing the tracker on every run marks it changed, so any reader of contentTracker is
        // invalidated each time this content recomposes.
        contentTracker.value = Unit
        // Read before reset so it can be compared with the value this composition leaves behind.
        val helpersHashCode = scope.helpersHashCode
        scope.reset()
        val (row, bgRound, bgLogin, signinDiv, mode) = scope.createRefs()
        val (findPasswordDiv, emailVerifyDiv, phoneResetPwdDiv, accountExceptionDiv) = scope.createRefs()
        Image(
            painterResource(R.drawable.ic_theme_arrow_back_30dp),
            "",
            modifier = scope.constrainAs(
                Modifier.padding(10.dp),
                row,
                ArrowBackConstraint
            ).clickable(
                onClick = ArrowBackClick(keyboardController, activity)
            )
        )
        // Keyed on row, so the same constraint object is reused across recompositions while the
        // reference stays the same; the blocks below do the same with bgRound.
        Image(
            painterResource(R.drawable.bg_login_round),
            "",
            modifier = scope.constrainAs(Modifier, bgRound, remember(row) {
                BgRoundConstraint(
                    row
                )
            })
        )
        LoginAndRegisterView(
            scope.constrainAs(
                Modifier,
                bgLogin, remember(
                    bgRound
                ) { LoginConstraint(bgRound) }
            ),
            activity.mode.value, activity.animationLTR,
            activity.email, activity.countryCode, activity.phoneNo, activity.password,
            LoginOnClick(activity),
            LoginOnClickSecondary(activity),
            LoginOnClickTertiary(activity)
        )

        FindPasswordView(
            scope.constrainAs(Modifier, findPasswordDiv, remember(bgRound) {
                FindPasswordConstraint(
                    bgRound
                )
            }),
            activity.mode.value,
            activity.animationLTR,
            activity.email,
            activity.countryCode,
            activity.phoneNo,
            FindPasswordOnClick(activity)
        )
        // Unlike the other step views, this one gets a visibility flag and a plain email string
        // instead of the mode and the state holder.
        EmailVerifyView(
            scope.constrainAs(Modifier, emailVerifyDiv, remember(bgRound) {
                EmailVerifyConstraint(
                    bgRound
                )
            }), activity.mode.value == SigninComposeActivity.Mode.EMAIL_VERIFY,
            activity.animationLTR,
            activity.email.value,
            EmailVerifyOnClick(activity)
        )
        PhoneSetPasswordView(
            scope.constrainAs(
                Modifier, phoneResetPwdDiv,
                remember(bgRound) { PhoneSetPasswordConstraint(bgRound) }
            ),
            activity.mode.value,
            activity.animationLTR,
            activity.phoneNo,
            activity.password,
            activity.smsCode,
            PhoneSetPasswordOnClick(activity)
        )
        AccountExceptionView(
            scope.constrainAs(
                Modifier, accountExceptionDiv,
                remember(bgRound) { AccountExceptionConstraint(bgRound) }
            ),
            activity.mode.value,
            activity.animationLTR,
            activity.email,
            activity.phoneNo,
            AccountExceptionOnClick(activity),
            AccountExceptionOnClickSecondary(activity)
        )
        SigninModeView(
            scope.constrainAs(Modifier.fillMaxWidth(), mode, SigninModeConstraint),
            activity.mode.value,
            activity.animationLTR,
            SigninModeOnClick,
            SigninModeOnChange(activity)
        )
        // Starts as true and survives recompositions; here only SigninModeEffect is handed the
        // holder to change it.
        val underFooterView = remember { mutableStateOf(true) }
        // Restarts whenever mode changes, cancelling the previous run; the effect object is built
        // and then invoked with this coroutine scope.
        LaunchedEffect(activity.mode.value) {
            SigninModeEffect(activity, underFooterView)(this)
        }
        activity.SigninLayout(
            scope.constrainAs(
                Modifier.fillMaxWidth(),
                signinDiv,
                remember(mode, underFooterView) {
                    // The key is the remembered state holder, whose identity never changes, so
                    // flipping underFooterView does not rebuild this constraint; the constraint
                    // receives the holder itself.
                    SigninLayoutConstraint(
                        mode,
                        underFooterView
                    )
                }),
        )
        // A changed hash means this composition produced different helpers, so onHelpersChanged is
        // scheduled to run after the composition is applied.
        if (scope.helpersHashCode != helpersHashCode) {
            SideEffect(onHelpersChanged)
        }
    }

    /**
     * Modifier.constrainAs is a member extension of ConstraintLayoutScope, so this wrapper is
     * declared on the scope to reach it from inside invoke.
     */
    private fun ConstraintLayoutScope.constrainAs(modifier: Modifier, ref: ConstrainedLayoutReference, constrainBlock: (ConstrainScope) -> Unit) =
        modifier.constrainAs(ref, constrainBlock)
}
