/*
 * Holds experiment name constants and one mutable shared result slot for the conversation result
 * page experiment, initialised to the fallback value.
 */
package com.miratec.sensor

class SensorsABTestResultUtils {

    companion object {
        const val NORMAL_VALUE = "Normal"
        const val Default_Value = "Outsize"
        const val ABTest_PrimeSignup = "primelimitab"
        const val ABTest_PairSignup = "signuppairnext"
        const val ABTest_ConvResultPage = "convresultpage"

        var ABTest_ConvResultPage_Result = Default_Value
    }
}
