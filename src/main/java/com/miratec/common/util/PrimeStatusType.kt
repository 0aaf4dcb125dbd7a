package com.miratec.common.util

/**
 * What a visit to the subscription page ended with; value travels as the "primeResult" extra.
 */
enum class PrimeStatusType(val value: Int) {
    NonPrime(0),
    SubscribePrime(1);

    companion object {
        fun fromValue(value: Int): PrimeStatusType = values().firstOrNull { it.value == value } ?: NonPrime
    }
}
