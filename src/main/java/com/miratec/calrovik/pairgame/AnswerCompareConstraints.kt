package com.miratec.calrovik.pairgame

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

/** A 10dp gap in the middle of the row, between the own and the partner's answer block. */
object AnswerCompareSpacerConstraints : (ConstrainScope) -> Unit {
    override fun invoke(scope: ConstrainScope) = with(scope) {
        centerHorizontallyTo(parent)
        top.linkTo(parent.top)
        width = Dimension.value(10.dp)
    }
}

/** The own block's background: the half before the spacer, as tall as the row. */
class AnswerCompareBlock1Constraints(private val spacer: ConstrainedLayoutReference) : (ConstrainScope) -> Unit {
    override fun invoke(scope: ConstrainScope) = with(scope) {
        linkTo(parent.start, parent.top, spacer.start, parent.bottom)
        width = Dimension.fillToConstraints
        height = Dimension.fillToConstraints
    }
}

/** The own block: the half before the spacer, from the top of the row. */
class AnswerCompareBlock2Constraints(private val spacer: ConstrainedLayoutReference) : (ConstrainScope) -> Unit {
    override fun invoke(scope: ConstrainScope) = with(scope) {
        linkTo(parent.start, spacer.start)
        top.linkTo(parent.top)
        width = Dimension.fillToConstraints
    }
}

/** The partner block's background: the half after the spacer, as tall as the row. */
class AnswerCompareBlock3Constraints(private val spacer: ConstrainedLayoutReference) : (ConstrainScope) -> Unit {
    override fun invoke(scope: ConstrainScope) = with(scope) {
        linkTo(spacer.end, parent.top, parent.end, parent.bottom)
        width = Dimension.fillToConstraints
        height = Dimension.fillToConstraints
    }
}

/** The partner block: the half after the spacer, from the top of the row. */
class AnswerCompareBlock4Constraints(private val spacer: ConstrainedLayoutReference) : (ConstrainScope) -> Unit {
    override fun invoke(scope: ConstrainScope) = with(scope) {
        linkTo(spacer.end, parent.end)
        top.linkTo(parent.top)
        width = Dimension.fillToConstraints
    }
}
