/*
 * Writes a reported size into the width and height states, so composables that read them
 * recompose. Each call looks up the holders again through their refs.
 */
package com.miratec.me.main

import androidx.compose.runtime.MutableState
import androidx.compose.ui.unit.IntSize
import kotlin.jvm.internal.Ref

class MeBackgroundSizeSetter(
    private val meBgWidth: Ref.ObjectRef<MutableState<Int>>,
    private val meBgHeight: Ref.ObjectRef<MutableState<Int>>
) : Function1<IntSize, Unit> {
    override fun invoke(size: IntSize) {
        meBgWidth.element.value = size.width
        meBgHeight.element.value = size.height
    }
}
