/*
 * Copies a reported size into the partner background's width and height states. Each call looks up
 * the holders again through their refs, so a replaced holder receives later writes.
 */
package com.miratec.me.main

import androidx.compose.runtime.MutableState
import androidx.compose.ui.unit.IntSize
import kotlin.jvm.internal.Ref

class PartnerBackgroundSizeSetter(
    private val partnerBgWidth: Ref.ObjectRef<MutableState<Int>>,
    private val partnerBgHeight: Ref.ObjectRef<MutableState<Int>>
) : Function1<IntSize, Unit> {
    override fun invoke(size: IntSize) {
        partnerBgWidth.element.value = size.width
        partnerBgHeight.element.value = size.height
    }
}
