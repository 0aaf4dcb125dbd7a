/*
 * Outcomes a purchase flow can report: a completed payment with its token, a billing error, or a
 * partner subscription without a token.
 */
package com.miratec.prime.ui

import com.miratec.primebase.entity.model.SkuDetailsModel

sealed class PayResultState {
    class PaySuccess(val token: String, val productId: String, val sku: SkuDetailsModel?) : PayResultState()
    class PayError(val errorCode: Int, val errorDesc: String) : PayResultState()
    class PartnerPayAuto(val sku: SkuDetailsModel?) : PayResultState()
}
