package com.miratec.util

import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.reflect.TypeToken

object GsonUtil {
    @JvmField
    val gson = Gson()

    /** Also writes null fields. */
    @JvmField
    val customGson: Gson = GsonBuilder().serializeNulls().create()

    fun getGson() = gson

    /** Reads a JSON array of [clazz]; null for null JSON. */
    fun <T> fromJsonArray(json: String?, clazz: Class<T>): List<T>? =
        gson.fromJson(json, TypeToken.getParameterized(List::class.java, clazz).type)
}
