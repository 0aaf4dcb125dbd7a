package com.miratec.primebase.inter

/**
 * A store purchase: its product, purchase token and purchase time in milliseconds.
 */
data class SubscribeProduct(val productId: String, val token: String, val time: Long)
