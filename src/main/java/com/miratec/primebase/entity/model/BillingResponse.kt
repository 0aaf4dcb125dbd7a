package com.miratec.primebase.entity.model

/**
 * Result codes of IBilling.subscribe; OK matches the store's own success code.
 */
object BillingResponse {
    const val OK = 0
}
