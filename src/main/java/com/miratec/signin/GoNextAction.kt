/*
 * Advances the question pager after an answer changes. It saves the current answers, then in a
 * coroutine scrolls to the step the activity derives from them, reports a screen name for
 * tracking, and uploads all four answers once that step reaches 4. The callbacks that set answers
 * must write qaAnswer before calling this.
 */
package com.miratec.signin

import androidx.compose.animation.core.tween
import androidx.compose.foundation.pager.PagerState
import androidx.compose.runtime.MutableState

import com.miratec.signin.const_.SigninConst

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class GoNextAction(
    private val scope: CoroutineScope,
    private val qaAnswer: MutableState<UserStepInfo>,
    private val activity: NewUserInfoActivity,
    private val pagerState: PagerState,
    private val pageCount: Int
) : () -> Job {
    override fun invoke(): Job {
        // This save runs before the coroutine starts, so the stored answers already match
        // qaAnswer.
        SigninConst.saveUserStepInfo(qaAnswer.value)
        return scope.launch {
            val page = activity.getStep(qaAnswer.value)
            // The target page is clamped to the last page: with pageCount 4 and step 4, the pager
            // scrolls to page 3, while the unclamped step still chooses the tracking name and the
            // upload.
            pagerState.animateScrollToPage(minOf(pageCount - 1, page), animationSpec = tween(500))
            val pageName = when (page) {
                0 -> "CR_关注问题页"
                1 -> "CR_在一起多久页"
                2 -> "CR_关系状态页"
                else -> "CR_是否同居页"
            }
            activity.trackViewScreen(pageName)
            // All questions answered: upload the collected answers
            if (page == 4) {
                activity.viewModel.uploadPairUserInfo(
                    qaAnswer.value.purpose!!,
                    qaAnswer.value.togetherTime!!,
                    qaAnswer.value.relationship!!,
                    qaAnswer.value.liveTogether!!
                )
            }
        }
    }
}
