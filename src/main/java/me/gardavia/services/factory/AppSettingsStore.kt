/*
 * Reads and writes the pin_cvv setting in the app settings attribute store, mirroring the last
 * known value in local preferences.
 */
package me.gardavia.services.factory

import com.google.gson.Gson
import me.gardavia.orders.Preferences
import me.gardavia.api.model.UiObjectApi
import me.gardavia.domain.sync.JsonRequestBody

class AppSettingsStore(
    private val preferences: Preferences,
    attributesApi: UiObjectApi,
    gson: Gson
) : AttributeStore(attributesApi, gson) {

    override val storeName: String = "gardavia.app_settings"

    /**
     * Remote path: a forced reload where a missing value or anything but "true" (in any case)
     * gives false. The result is saved to the preference, and true also marks the banner as shown.
     * Any exception returns the saved preference instead.
     */
    fun isPinCvvEnabled(fromAttributes: Boolean = true): Boolean = if (!fromAttributes) {
        preferences.getBoolean("pref_sync_pin_cvv", false)
    } else {
        try {
            (getAttribute("pin_cvv", forceReload = true)?.toBoolean() ?: false).also {
                if (it) {
                    preferences.putBoolean("key_pin_cvv_banner_showed", true)
                }
            }.also {
                preferences.putBoolean("pref_sync_pin_cvv", it)
            }
        } catch (e: Exception) {
            preferences.getBoolean("pref_sync_pin_cvv", false)
        }
    }

    fun setPinCvvEnabled(enabled: Boolean) {
        uploadAttribute(
            "pin_cvv",
            JsonRequestBody(enabled.toString().toByteArray())
        )
        // The preference changes at once, whatever the outcome of the queued upload.
        preferences.putBoolean("pref_sync_pin_cvv", enabled)
    }

    companion object
}
