package com.miratec.signin.country

import android.content.Context
import com.google.i18n.phonenumbers.PhoneNumberUtil
import java.util.Locale

/**
 * The countries with their dial codes, named in the app's language.
 */
object CountryCodeList {
    /** [id] is the region code, e.g. "US"; [code] the dial code. */
    class CountryChild(val id: String, val name: String, val code: Int)

    var countryChildList: List<CountryChild>? = null

    fun initCountryJson(context: Context, isChinese: Boolean) {
        val locale = if (isChinese) Locale.CHINESE else context.resources.configuration.locales[0]
        val util = PhoneNumberUtil.getInstance()
        countryChildList = util.supportedRegions
            .map { CountryChild(it, Locale("", it).getDisplayCountry(locale), util.getCountryCodeForRegion(it)) }
            .sortedBy { it.name }
    }
}
