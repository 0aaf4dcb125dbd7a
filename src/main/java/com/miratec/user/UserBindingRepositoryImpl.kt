/*
 * Stores typed per-user settings as text in MMKV. Each saveState overload turns its value into a
 * string, and each getter parses it back. Sets are kept as a JSON array and byte arrays as Base64.
 * The user id is read on every call, so after an account switch the same key reaches a different
 * entry.
 */
package com.miratec.user

import android.util.Base64
import com.miratec.base.user.UserBindingRepository
import com.miratec.base.user.UserRepository
import com.miratec.mmkv.DefaultMMKVManager
import com.miratec.util.GsonUtil

/**
 * Values bound to the signed-in user: each is kept in MMKV as text under a key that carries the
 * user id, so another account on the same device starts clean.
 */
class UserBindingRepositoryImpl(private val userRepository: UserRepository) : UserBindingRepository {

    /**
     * Example: userId 42 and key "goal" give "user_42_goal". With no user signed in the id is 0,
     * so every signed-out write shares the "user_0_" keys.
     */
    private fun put(key: String, value: Any?) {
        DefaultMMKVManager.INSTANCE.put("user_${userRepository.userId}_$key", value?.toString())
    }

    private fun get(key: String) =
        DefaultMMKVManager.INSTANCE.getString("user_${userRepository.userId}_$key")

    override fun saveState(key: String, newValue: Int?) = put(key, newValue)

    /**
     * Falls back from the stored value to default, then to 0. Text saved under the same key as
     * another type, such as "1.5", makes toInt throw.
     */
    override fun getIntState(key: String, default: Int?) = get(key)?.toInt() ?: default ?: 0

    override fun saveState(key: String, newValue: Float?) = put(key, newValue)

    override fun getFloatState(key: String, default: Float?) = get(key)?.toFloat() ?: default ?: 0f

    override fun saveState(key: String, newValue: Double?) = put(key, newValue)

    override fun getDoubleState(key: String, default: Double?) = get(key)?.toDouble() ?: default ?: 0.0

    override fun saveState(key: String, newValue: String) = put(key, newValue)

    override fun getStringState(key: String, default: String?) = get(key) ?: default

    override fun saveState(key: String, newValue: Boolean?) = put(key, newValue)

    /**
     * toBoolean gives true only for "true" in any letter case, so other stored text reads as false
     * rather than falling back to default.
     */
    override fun getBooleanState(key: String, default: Boolean?) = get(key)?.toBoolean() ?: default ?: false

    override fun saveState(key: String, newValue: Long?) = put(key, newValue)

    override fun getLongState(key: String, default: Long?) = get(key)?.toLong() ?: default ?: 0L

    override fun saveState(key: String, newValue: Set<String>) = put(key, GsonUtil.gson.toJson(newValue))

    override fun getSetState(key: String, default: Set<String>?) =
        get(key)?.let { GsonUtil.gson.fromJson(it, Array<String>::class.java).toSet() } ?: default

    override fun saveState(key: String, newValue: ByteArray) = put(key, Base64.encodeToString(newValue, Base64.NO_WRAP))

    override fun getByteArrayState(key: String, default: ByteArray?) =
        get(key)?.let { Base64.decode(it, Base64.NO_WRAP) } ?: default

    override fun remove(key: String) = put(key, null)
}
