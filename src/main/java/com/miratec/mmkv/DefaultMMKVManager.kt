/*
 * App settings stored in MMKV's default instance and reached through the shared INSTANCE. Each
 * getter returns its default when the key is absent, and each put overwrites the key's value.
 */
package com.miratec.mmkv

import com.tencent.mmkv.MMKV

/** The app's settings, kept in MMKV's default store (set up by MMKVInitializer). */
class DefaultMMKVManager private constructor() {
    /**
     * Resolved on every access rather than held, so creating INSTANCE does not touch MMKV before
     * it is initialised.
     */
    private val mmkv: MMKV
        get() = MMKV.defaultMMKV()

    fun getString(key: String, default: String? = null): String? = mmkv.decodeString(key, default)

    fun getBoolean(key: String, default: Boolean = false): Boolean = mmkv.decodeBool(key, default)

    fun getLong(key: String, default: Long = 0L): Long = mmkv.decodeLong(key, default)

    fun getInt(key: String, default: Int = 0): Int = mmkv.decodeInt(key, default)

    fun put(key: String, value: String?) = mmkv.encode(key, value)

    fun put(key: String, value: Boolean) = mmkv.encode(key, value)

    fun put(key: String, value: Long) = mmkv.encode(key, value)

    companion object {
        @JvmField
        val INSTANCE = DefaultMMKVManager()
    }
}
