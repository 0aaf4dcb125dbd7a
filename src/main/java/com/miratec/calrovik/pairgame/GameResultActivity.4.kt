package com.miratec.calrovik.pairgame

import androidx.appcompat.app.AppCompatActivity
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout
import dagger.hilt.android.AndroidEntryPoint

/**
 * Hilt can inject into this activity only through this annotation, and it accepts it because
 * AppCompatActivity is a ComponentActivity.
 */
@AndroidEntryPoint
class GameResultActivity : AppCompatActivity() {

    // State accessors used by the answer-completion page.
    private fun answerCompletePageLambda12(state: MutableState<Int>): Int {
        // Reading value during composition subscribes the caller, so a later write recomposes it.
        return state.value
    }

    private fun answerCompletePageLambda13(state: MutableState<Int>, i: Int) {
        // Writing value invalidates every composition that read this state, so the page redraws
        // with the new number.
        state.value = i
    }

    private fun answerCompletePageLambda15(state: MutableState<Int>): Int {
        return state.value
    }

    private fun answerCompletePageLambda16(state: MutableState<Int>, i: Int) {
        state.value = i
    }

    private fun answerCompletePageLambda20(state: MutableState<List<Boolean>>): List<Boolean> {
        return state.value
    }

    private fun answerCompletePageLambda24(state: MutableState<List<Boolean>>): List<Boolean> {
        return state.value
    }

    private fun answerCompletePageLambda26(state: MutableState<Int>): Int {
        return state.value
    }

    // Bordered panel that lays out both players' results.
    @Composable
    private fun PodiumView(
        state: Int,
        meCorrectCount: Int,
        meResult: List<Boolean>,
        partnerCorrectCount: Int,
        partnerResult: List<Boolean>,
        nickname: String,
        partnerNickname: String,
        avatarUrl: String,
        partnerAvatarUrl: String,
        partnerHasResult: Boolean,
    ) {
        // Padding comes before border, so the rounded border sits 20dp in from each side edge.
        ConstraintLayout(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 20.dp)
                .border(
                    width = 1.dp,
                    color = Color(0xFFFFBFBF),
                    shape = RoundedCornerShape(12.dp)
                ),
        ) {

        }
    }
}
