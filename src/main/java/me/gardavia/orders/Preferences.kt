/*
 * Declares a key-value settings store whose typed getters fall back to a caller default, plus
 * object storage read back through a Gson TypeToken so generic types survive erasure.
 */
package me.gardavia.orders

import com.google.gson.reflect.TypeToken

interface Preferences {
    fun putString(key: String, value: String?)

    fun putInt(key: String, value: Int)

    fun putLong(key: String, value: Long)

    fun putBoolean(key: String, value: Boolean)

    /**
     * defValue defaults to null, so a missing string key reads as null.
     */
    fun getString(key: String, defValue: String? = null) : String?

    fun getInt(key: String, defValue: Int): Int

    fun getLong(key: String, defValue: Long): Long

    fun getBoolean(key: String, defValue: Boolean): Boolean

    fun contains(key: String): Boolean

    fun remove(key: String)

    fun clear()

    fun <T> putObject(key: String, value: T?)

    fun <T> getObject(key: String, typeToken: TypeToken<T>): T?
}

/**
 * getObject with the TypeToken of T made here; null when the key is missing.
 */
inline fun <reified T> Preferences.getObject(key: String): T? = getObject(key, object : TypeToken<T>() {})
