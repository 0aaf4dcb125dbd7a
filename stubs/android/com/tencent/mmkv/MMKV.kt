// Stands in for com.tencent:mmkv, whose store is native code: a key-value store kept in a
// properties file under the app's files dir, written on each change, so values survive a restart.
package com.tencent.mmkv

import android.content.Context
import java.io.File
import java.util.Properties

/**
 * Values are held as strings in one Properties table: each encode or removal rewrites the whole
 * file, and a typed decode parses the string, answering the default when the key is missing or
 * doesn't parse; defaultMMKV throws until initialize has set the folder.
 */
class MMKV private constructor(private val file: File) {
    private val values = Properties().apply { if (file.exists()) file.inputStream().use { load(it) } }

    companion object {
        private var rootDir: File? = null
        private var default: MMKV? = null

        /** Sets the store's folder; returns its path. */
        @Synchronized
        fun initialize(context: Context): String {
            val dir = File(context.filesDir, "mmkv").apply { mkdirs() }
            rootDir = dir
            default = null
            return dir.path
        }

        @Synchronized
        fun defaultMMKV(): MMKV = default
            ?: MMKV(File(rootDir ?: throw IllegalStateException("You should Call MMKV.initialize() first."), "mmkv.default")).also { default = it }
    }

    @Synchronized
    private fun write(key: String, value: String?): Boolean {
        if (value == null) values.remove(key) else values.setProperty(key, value)
        file.outputStream().use { values.store(it, null) }
        return true
    }

    fun encode(key: String, value: String?) = write(key, value)
    fun encode(key: String, value: Boolean) = write(key, value.toString())
    fun encode(key: String, value: Long) = write(key, value.toString())
    fun encode(key: String, value: Int) = write(key, value.toString())
    fun encode(key: String, value: Float) = write(key, value.toString())

    @Synchronized
    fun decodeString(key: String, defaultValue: String? = null): String? = values.getProperty(key) ?: defaultValue
    fun decodeBool(key: String, defaultValue: Boolean = false) = decodeString(key)?.toBooleanStrictOrNull() ?: defaultValue
    fun decodeLong(key: String, defaultValue: Long = 0L) = decodeString(key)?.toLongOrNull() ?: defaultValue
    fun decodeInt(key: String, defaultValue: Int = 0) = decodeString(key)?.toIntOrNull() ?: defaultValue
    fun decodeFloat(key: String, defaultValue: Float = 0f) = decodeString(key)?.toFloatOrNull() ?: defaultValue

    fun removeValueForKey(key: String) {
        write(key, null)
    }

    @Synchronized
    fun clearAll() {
        values.clear()
        file.delete()
    }
}
