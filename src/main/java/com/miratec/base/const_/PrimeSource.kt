/*
 * Names where Prime was reached from, each with a fixed integer code; it is Serializable so it can
 * be passed as a serialized extra.
 */
package com.miratec.base.const_

import java.io.Serializable

enum class PrimeSource(val value: Int):Serializable {
    UnKnow(0),
    SignUp(1),
    Me(2),
    TodayPrimeButton(3),
    SoulMateTest(4),
    TailoredForYou(5),
    MostPopular(6),
    Explore(7),
    PartnerFinished(8),
    Us(9);

    companion object {
        /**
         * Searches entries in order, e.g. 4 returns SoulMateTest, while an unmatched code such as
         * 42 returns UnKnow.
         */
        fun fromValue(value: Int): PrimeSource {
            return entries.find { it.value == value } ?: UnKnow
        }
    }
}
