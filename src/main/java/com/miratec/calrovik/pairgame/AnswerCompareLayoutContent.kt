/*
 * Places a spacer, two rounded background boxes and two answer views, one with isSelf true and one
 * with isSelf false, inside a given constraint layout scope. Each run writes contentTracker,
 * clears the scope and creates five fresh refs. It then attaches placement rules that are all
 * built from the spacer ref. If the scope's helper hash differs from its value before the run, it
 * queues onHelpersChanged.
 */
package com.miratec.calrovik.pairgame

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayoutScope
import cn.belvatix.be.model.paired.PairedGameQuestion

class AnswerCompareLayoutContent(
    val contentTracker: MutableState<Unit>,
    val scope: ConstraintLayoutScope,
    val onHelpersChanged: () -> Unit,
    val activity: GameResultActivity,
    val selfAnswer: Int,
    val selfPairAnswer: Int,
    val partnerSelfAnswer: Int,
    val partnerPairAnswer: Int,
    val question: PairedGameQuestion,
    val partnerNickName: String,
) : @Composable () -> Unit {
    @Composable
    @Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
    override operator fun invoke() {
        contentTracker.value = Unit
        // The hash is read before reset so the check at the end can tell whether this run changed
        // the helpers. reset must come before createRefs so the refs are rebuilt rather than added
        // to the last run's.
        val helpersHashCode = scope.helpersHashCode
        scope.reset()
        with(scope) {
            val (block1, block2, block3, block4, spacer) = createRefs()
            Spacer(
                modifier = Modifier.constrainAs(
                    ref = spacer,
                    constrainBlock = AnswerCompareSpacerConstraints,
                ),
            )
            // remember keyed on spacer keeps the same constrain block across recompositions while
            // the spacer ref is unchanged.
            Box(
                modifier = Modifier.constrainAs(
                    ref = block2,
                    constrainBlock = remember(spacer) { AnswerCompareBlock1Constraints(spacer = spacer) },
                ).background(
                    Color(0xFFF7F3FE),
                    RoundedCornerShape(8.dp),
                ),
            )
            // A null options list on the question becomes an empty list for both answer views.
            activity.AnswerBaseView(
                modifier = Modifier.constrainAs(
                    ref = block1,
                    constrainBlock = remember(spacer) { AnswerCompareBlock2Constraints(spacer = spacer) },
                ),
                isSelf = true,
                selfAnswer = selfAnswer,
                selfPairAnswer = selfPairAnswer,
                partnerSelfAnswer = partnerSelfAnswer,
                partnerPairAnswer = partnerPairAnswer,
                options = question.options ?: emptyList(),
                partnerNickName = partnerNickName,
            )
            Box(
                modifier = Modifier.constrainAs(
                    ref = block4,
                    constrainBlock = remember(spacer) { AnswerCompareBlock3Constraints(spacer = spacer) },
                ).background(
                    Color(0xFFFFF3F3),
                    RoundedCornerShape(8.dp),
                ),
            )
            activity.AnswerBaseView(
                modifier = Modifier.constrainAs(
                    ref = block3,
                    constrainBlock = remember(spacer) { AnswerCompareBlock4Constraints(spacer = spacer) },
                ),
                isSelf = false,
                selfAnswer = selfAnswer,
                selfPairAnswer = selfPairAnswer,
                partnerSelfAnswer = partnerSelfAnswer,
                partnerPairAnswer = partnerPairAnswer,
                options = question.options ?: emptyList(),
                partnerNickName = partnerNickName,
            )
        }
        // SideEffect defers the callback until this composition is applied, so a discarded
        // composition does not trigger it.
        if (scope.helpersHashCode != helpersHashCode) {
            SideEffect(onHelpersChanged)
        }
    }
}
