/*
 * Runs a ConstraintLayout Measurer's layout step as a placement block, positioning the given
 * measurables where the measurer last solved them; the suppression allows calls to Measurer
 * members the library keeps internal.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.calrovik.discuss.ui

import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.Placeable
import androidx.constraintlayout.compose.Measurer

internal class CommonConversationItemLayoutBlock(val measurer: Measurer, val measurables: List<Measurable>) :
    Function1<Placeable.PlacementScope, Unit> {
        override fun invoke(p1: Placeable.PlacementScope) {
            with(measurer) { p1.performLayout(measurables) }
        }
    }
