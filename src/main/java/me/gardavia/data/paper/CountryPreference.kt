/*
 * String preference for the selected country, kept under one key. Reads fall back to "ru", and any
 * write outside the fixed code set is replaced by "ru" before it is stored and emitted.
 */
package me.gardavia.data.paper

import me.gardavia.orders.Preferences

class CountryPreference(private val preferences: Preferences) : RxPreference<String>() {
    override fun getDefault(): String {
        return preferences.getString(KEY_COUNTRY) ?: DEFAULT_COUNTRY
    }

    override fun set(country: String) {
        var place = country
        // unsupported countries fall back to the default one
        if (place !in listOf("ru", "ua", "kz", "by", "us")) {
            place = DEFAULT_COUNTRY
        }
        // Storing before super.set means subscribers are only told of values already persisted.
        preferences.putString(KEY_COUNTRY, place)
        super.set(place)
    }

    companion object {
        private const val KEY_COUNTRY = "key_selected_country"
        private const val DEFAULT_COUNTRY = "ru"
    }

}
