package com.miratec.prime.db

import android.content.Context

/**
 * Purchases the store made but the backend has not confirmed yet: token → product id, kept across
 * restarts.
 */
class PurchaseTokenDao(context: Context) {
    private val prefs = context.getSharedPreferences("purchase_token", Context.MODE_PRIVATE)

    fun insert(token: String, productId: String) = prefs.edit().putString(token, productId).apply()

    fun delete(token: String) = prefs.edit().remove(token).apply()

    fun queryAll(): Map<String, String> = prefs.all.mapValues { it.value.toString() }
}
