package com.miratec.util

import android.content.Context

object LanguageManager {
    /** A language by its ISO 639 code, the [alias] the server knows it by. */
    data class Language(val alias: String)

    /** The language the app shows, that of the device's first locale. */
    fun getLanguage(context: Context) = Language(context.resources.configuration.locales[0].language)
}
