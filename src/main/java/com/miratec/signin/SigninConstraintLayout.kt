/*
 * Builds the sign-in screen's ConstraintLayout by hand from its parts. The suppressions let it
 * reach constraint-layout members meant only for library code. The measurer, scope, constraint
 * set, remeasure flag and content tracker are each remembered once. The content lambda and the
 * measure policy are handed the same objects, so the constraints the content declares are the ones
 * the policy measures with.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "DEPRECATION")

package com.miratec.signin

import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.neverEqualPolicy
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.MultiMeasureLayout
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.semantics.semantics
import androidx.constraintlayout.compose.ConstraintLayoutScope
import androidx.constraintlayout.compose.ConstraintSetForInlineDsl
import androidx.constraintlayout.compose.Measurer
import androidx.constraintlayout.core.widgets.Optimizer

/**
 * The ConstraintLayout of the sign-in modes, in the expanded form of its pieces beside this file.
 */
@Composable
internal fun SigninConstraintLayout(activity: SigninComposeActivity, modifier: Modifier) {
    val density = LocalDensity.current
    val measurer = remember { Measurer(density) }
    val scope = remember { ConstraintLayoutScope() }
    val remeasureRequester = remember { mutableStateOf(false) }
    val constraintSet = remember { ConstraintSetForInlineDsl(scope) }
    // neverEqualPolicy makes each write count as a change even though the value is always Unit, so
    // a write alone marks its readers for update.
    val contentTracker = remember { mutableStateOf(Unit, neverEqualPolicy()) }
    MultiMeasureLayout(
        modifier.semantics(properties = DesignInfoSemantics(measurer)),
        SigninConstraintContent(contentTracker, scope, RequestRemeasure(remeasureRequester, constraintSet), activity, LocalSoftwareKeyboardController.current).let { content -> @Composable { content() } },
        ConstraintLayoutMeasurePolicy(contentTracker, measurer, constraintSet, Optimizer.OPTIMIZATION_STANDARD, remeasureRequester)
    )
}
