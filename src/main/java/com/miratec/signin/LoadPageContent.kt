/*
 * Restores saved answers, or on a first visit creates empty ones, runs the pair-code check, saves
 * them and uses them. It then jumps without animation to the step derived from those answers. In
 * preview mode nothing is loaded and the pager does not move.
 */
package com.miratec.signin

import androidx.compose.foundation.pager.PagerState
import androidx.compose.runtime.MutableState

import com.miratec.signin.const_.SigninConst

suspend fun loadPageContent(
    isPreview: Boolean,
    pagerState: PagerState,
    activity: NewUserInfoActivity,
    qaAnswer: MutableState<UserStepInfo>
) {
    if (!isPreview) {
        val userInfoStep = SigninConst.getUserInfoStep()
        if (userInfoStep != null) {
            qaAnswer.value = userInfoStep
        } else {
            // First visit: start with empty answers and persist them
            val info = UserStepInfo()
            activity.checkPairCodeFromAdjust()
            SigninConst.saveUserStepInfo(info)
            qaAnswer.value = info
        }
        val page = activity.getStep(qaAnswer.value)
        pagerState.scrollToPage(page)
    }
}
