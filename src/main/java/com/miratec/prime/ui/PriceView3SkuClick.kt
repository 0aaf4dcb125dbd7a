/*
 * Handles a click on one price option by saving sku as the selection in selectedSkuDelegate and
 * then reporting it to onPriceSelect.
 */
package com.miratec.prime.ui

import androidx.compose.runtime.MutableState
import com.miratec.primebase.entity.model.SkuDetailsModel

private class PriceView3SkuClick(
    private val sku: SkuDetailsModel,
    private val onPriceSelect: (SkuDetailsModel) -> Unit,
    private val selectedSkuDelegate: MutableState<SkuDetailsModel>
) : () -> Unit {
    override fun invoke() {
        // The state is updated before the callback, so the selection is already stored when
        // onPriceSelect runs.
        PrimeSignUpActivity.setPriceViewSelectedSku(selectedSkuDelegate, sku)
        onPriceSelect(sku)
    }
}
