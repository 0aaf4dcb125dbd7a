/*
 * Reads the selected SKU from selectedSkuDelegate through PrimeSignUpActivity.priceViewSelectedSku
 * and passes it to onPriceSelect; it is a suspend function, so it must be called from a coroutine.
 */
package com.miratec.prime.ui

import androidx.compose.runtime.MutableState
import com.miratec.primebase.entity.model.SkuDetailsModel

private suspend fun priceView2Select(
    onPriceSelect: (SkuDetailsModel) -> Unit,
    selectedSkuDelegate: MutableState<SkuDetailsModel>
) {
    onPriceSelect(
        PrimeSignUpActivity.priceViewSelectedSku(selectedSkuDelegate)
    )
}
