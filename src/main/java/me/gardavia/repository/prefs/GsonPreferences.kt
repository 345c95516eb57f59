/*
 * Implements the app's Preferences interface over Android SharedPreferences and stores objects as
 * JSON strings through Gson. Each write opens its own editor and calls apply, which updates memory
 * at once and writes to disk asynchronously.
 */
package me.gardavia.repository.prefs

import android.content.SharedPreferences
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import me.gardavia.orders.Preferences

class GsonPreferences(private val gson: Gson, private val preferences: SharedPreferences) : Preferences {
    override fun <T> getObject(key: String, classOf: TypeToken<T>): T? {
        // A missing key returns null without calling Gson. The TypeToken keeps generic type
        // details, such as a list's element type, for parsing.
        val string = getString(key, null)
        return string?.let {
            gson.fromJson<T>(it, classOf.type)
        }
    }

    override fun <T> putObject(key: String, o: T?) {
        // A null object removes the key instead of storing JSON null, so a later getObject returns
        // null.
        o?.let { putString(key, gson.toJson(it)) } ?: remove(key)
    }

    override fun clear() {
        // Removes every key in this SharedPreferences file, not just the ones written as objects.
        preferences.edit().clear().apply()
    }

    override fun contains(key: String): Boolean {
        return preferences.contains(key)
    }

    override fun getBoolean(key: String, defaultValue: Boolean): Boolean {
        return preferences.getBoolean(key, defaultValue);
    }

    override fun getInt(key: String, defaultValue: Int): Int {
        return preferences.getInt(key, defaultValue)
    }

    override fun getLong(key: String, defaultValue: Long): Long {
        return preferences.getLong(key, defaultValue)
    }

    override fun getString(key: String, defaultValue: String?): String? {
        return preferences.getString(key, defaultValue)
    }

    override fun putBoolean(key: String, value: Boolean) {
        return preferences.edit().putBoolean(key, value).apply()
    }

    override fun putInt(key: String, value: Int) {
        preferences.edit().putInt(key, value).apply()
    }

    override fun putLong(key: String, value: Long) {
        preferences.edit().putLong(key, value).apply()
    }

    override fun putString(key: String, value: String?) {
        preferences.edit().putString(key, value).apply()
    }

    override fun remove(key: String) {
        preferences.edit().remove(key).apply()
    }

}
