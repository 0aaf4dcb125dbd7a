package com.miratec.base

import android.content.Context
import com.miratec.util.LanguageManager

/**
 * Texts the server sends for the UI, by string name, kept per language so they survive a restart.
 * Lookups give null for a name the server did not send, and the caller falls back to its own text.
 */
object ServerStringsManager {
    private const val PREFS = "server_strings"

    private var language = ""

    @Volatile
    private var texts: Map<String, String> = emptyMap()

    fun initLanguage(context: Context, language: LanguageManager.Language) {
        this.language = language.alias
        texts = textPrefs(context).all.mapValues { it.value.toString() }
    }

    /** When the texts of the current language were last refreshed, in milliseconds; 0 if never. */
    fun getLastRefreshTime(context: Context): Long =
        context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).getLong(language, 0L)

    /** Replaces the texts of the current language with [map] and records the time. */
    fun refreshMap(context: Context, map: Map<String, String>) {
        textPrefs(context).edit().clear().apply { map.forEach { (k, v) -> putString(k, v) } }.apply()
        context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit()
            .putLong(language, System.currentTimeMillis()).apply()
        texts = map
    }

    fun getString(key: String): String? = texts[key]

    private fun textPrefs(context: Context) =
        context.getSharedPreferences("${PREFS}_$language", Context.MODE_PRIVATE)
}
