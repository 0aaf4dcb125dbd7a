/*
 * Stretches a view over the parent's full height: top and bottom are linked with no margin, and
 * fillToConstraints makes the height span the gap between them.
 */
package com.miratec.calrovik.pairgame

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.Dimension
import androidx.compose.ui.unit.dp

internal object GameResultActivityPodiumViewLambda1 : Function1<ConstrainScope, Unit> {
  override fun invoke(constrainAs: ConstrainScope) {
    with(constrainAs) {
      top.linkTo(parent.top, margin = 0.dp)
      bottom.linkTo(parent.bottom, margin = 0.dp)
      height = Dimension.fillToConstraints
    }
  }
}
