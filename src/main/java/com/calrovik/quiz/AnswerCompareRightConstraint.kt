/*
 * Constrains an element to span from the parent's start to the reference's start, pinned to the
 * parent's bottom.
 */
package com.calrovik.quiz

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

internal fun answerCompareRightConstraint(rightRef: ConstrainedLayoutReference): (ConstrainScope).() -> Unit = {
    linkTo(start = parent.start, end = rightRef.start)
    bottom.linkTo(parent.bottom)
}
