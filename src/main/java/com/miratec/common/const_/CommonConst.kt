/*
 * Shared constants: weight unit codes, no-internet request and result codes, and bundle key
 * strings.
 */
package com.miratec.common.const_

object CommonConst {
    const val UNIT_TYPE_KG = 1     // 单位：千克
    const val UNIT_TYPE_LB = 2     // 单位：磅

    const val NO_INTERNET_REQUEST_CODE = 7777
    const val NO_INTERNET_RESULT_CODE = 8888

    val COUNTRY_CODE = "country_code"
    const val BUNDLE_KEY_DATA = "bundle_key_data"
}
