/*
 * Composes a message dialog's body into a caller-supplied ConstraintLayout scope: an optional
 * title, optional body text, a positive button and, when requested, a negative button. Each child
 * is placed by its own constraint object. Each button click goes through an action object that
 * reports true or false to the callback and then dismisses the dialog. Button labels come from the
 * arguments Bundle and fall back to string resources. After the children are declared, a change in
 * the scope's helpers hash is reported through onHelpersChanged as a side effect.
 */
@file:OptIn(ExperimentalMaterial3Api::class)

package com.miratec.common.dialog.appdialog

import android.os.Bundle
import androidx.compose.foundation.background
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.sp
import androidx.constraintlayout.compose.ConstraintLayoutScope
import com.miratec.base.theme.appColor
import com.miratec.base.theme.interMedium
import com.miratec.base.theme.interRegular
import com.miratec.common.R
import com.miratec.widgets.compose.widget.CommonButton

class LoadPageContentLayout(
    private val contentTracker: MutableState<Unit>,
    private val scope: ConstraintLayoutScope,
    private val onHelpersChanged: () -> Unit,
    private val tvTitle: String,
    private val tvContent: String,
    private val arguments: Bundle?,
    private val showNegativeButton: Boolean,
    private val callback: (Boolean) -> Unit,
    private val dialog: CommonMessageDialog,
) {
    @Composable
    @Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
    operator fun invoke() {
        // Writing the tracker on every run of this content tells whatever observes contentTracker
        // that the children were recomposed.
        contentTracker.value = Unit
        // Read before reset, which clears the helpers hash
        val constraintLayoutParentHashCode = scope.helpersHashCode
        scope.reset()

        with(scope) {
            // createRefs yields four references even when the title, body or negative button are
            // not composed, so those references can exist without a placed child.
            val (title, content,positiveBtn, negativeBtn) = createRefs()


            if (tvTitle.isNotEmpty()) {
                Text(
                    text = tvTitle,
                    modifier = Modifier.constrainAs(title, TitleConstraint),
                    textAlign = TextAlign.Center,
                    style = interMedium.copy(
                        color = appColor.textMain,
                        fontSize = 22.sp
                    )
                )
            }

            if (tvContent.isNotEmpty()) {
                // remember keeps the same constraint object while its keys are unchanged, so
                // constrainAs is not handed a new lambda on every recomposition.
                val contentConstraint = remember(tvTitle, title) {
                    ContentConstraint(tvTitle, title)
                }
                Text(
                    text = tvContent,
                    modifier = Modifier.constrainAs(content, contentConstraint),
                    textAlign = TextAlign.Center,
                    style = interRegular.copy(
                        color = appColor.textMain,
                        fontSize = 16.sp
                    )
                )
            }

            // A null Bundle, a missing key or a null value all fall back to the localized yes
            // label.
            val positiveBtnText = arguments?.getString(CommonMessageDialog.POSITIVE_BUTTON_TEXT)
                ?: stringResource(id = R.string.questionnaire01_button_yes)
            // negativeBtn is passed even when showNegativeButton is false;
            // PositiveButtonConstraint only links to it in the two-button case.
            val positiveButtonConstraint = remember(content, showNegativeButton, negativeBtn) {
                PositiveButtonConstraint(content, showNegativeButton, negativeBtn)
            }
            val posClickAction = remember(callback,dialog) {
                PositiveClickAction(callback, dialog)
            }
            CommonButton(modifier = Modifier
                .background(appColor.themeColor, RoundedCornerShape(50) )
                .constrainAs(positiveBtn, positiveButtonConstraint)
            , text = positiveBtnText, clickCallback = posClickAction)

            if (showNegativeButton){
                val negativeBtnText = arguments?.getString(CommonMessageDialog.NEGATIVE_BUTTON_TEXT)
                    ?: stringResource(id = R.string.common_button_cancel)
                val negativeButtonConstraint = remember(content, positiveBtn) {
                    NegativeButtonConstraint(content, positiveBtn = positiveBtn)
                }
                val negativeClickAction = remember(callback,dialog) {
                    NegativeClickAction(callback, dialog)
                }

                CommonButton(modifier = Modifier
                    .background(appColor.gamePartnerTheme, RoundedCornerShape(50))
                    .constrainAs(negativeBtn, negativeButtonConstraint)
                , text = negativeBtnText, clickCallback = negativeClickAction)
            }
        }

        // A different hash means the children's helper setup changed during this pass, so
        // onHelpersChanged runs once the composition is applied.
        if (constraintLayoutParentHashCode != scope.helpersHashCode) {
            SideEffect(onHelpersChanged)
        }
    }
}
