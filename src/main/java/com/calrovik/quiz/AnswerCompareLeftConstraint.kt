/*
 * Constrains an element to span from the reference's end to the parent's end, pinned to the
 * parent's bottom.
 */
package com.calrovik.quiz

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

internal fun answerCompareLeftConstraint(leftRef: ConstrainedLayoutReference): (ConstrainScope).() -> Unit = {
    linkTo(start = leftRef.end, end = parent.end)
    bottom.linkTo(parent.bottom)
}
