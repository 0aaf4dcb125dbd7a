package com.miratec.base.user

/**
 * Typed key-value store. Each value type has its own saveState overload and a matching typed
 * getter.
 */
interface UserBindingRepository {

    //region int
    fun saveState(key: String, newValue: Int?)

    /**
     * Primitive getters return a non-null value even though the default they accept is nullable.
     */
    fun getIntState(key: String, default: Int?): Int
    //endregion

    //region float
    fun saveState(key: String, newValue: Float?)

    fun getFloatState(key: String, default: Float?): Float
    //endregion

    //region double
    fun saveState(key: String, newValue: Double?)

    fun getDoubleState(key: String, default: Double?): Double
    //endregion

    //region string
    fun saveState(key: String, newValue: String)

    /**
     * Object-typed getters may return null, and their default is null when omitted.
     */
    fun getStringState(key: String, default: String? = null): String?
    //endregion

    //region bool
    fun saveState(key: String, newValue: Boolean?)

    fun getBooleanState(key: String, default: Boolean?): Boolean
    //endregion

    //region long
    fun saveState(key: String, newValue: Long?)

    fun getLongState(key: String, default: Long?): Long
    //endregion

    //region set<String>
    fun saveState(key: String, newValue: Set<String>)

    fun getSetState(key: String, default: Set<String>? = null): Set<String>?
    //endregion

    //region byteArray
    fun saveState(key: String, newValue: ByteArray)

    fun getByteArrayState(key: String, default: ByteArray? = null): ByteArray?
    //endregion

    fun remove(key: String)
}
