/*
 * Places a view 15 dp below the parent's top and between its start and end with 10 dp margins, and
 * leaves its size unset.
 */
package com.miratec.calrovik.pairgame

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope

internal object GameResultActivityPodiumViewLambda4 : Function1<ConstrainScope, Unit> {
  override fun invoke(constrainAs: ConstrainScope) {
    with(constrainAs) {
      top.linkTo(parent.top, margin = 15.dp)
      start.linkTo(parent.start, margin = 10.dp)
      end.linkTo(parent.end, margin = 10.dp)
    }
  }
}
