/*
 * Moves settings stored app-wide, or in the key-store preferences, into the per-user preferences,
 * guarded by a completion flag in the app preferences. migrate() checks the flag, runs
 * migrateLegacyKeys, which lists each key under its type, and then sets the flag; the typed
 * helpers copy a present key into the user store and delete it from the source.
 */
package me.gardavia.orders

import me.gardavia.data.paper.RxPreferencesHolder

class PreferencesMigrator(private val appPreferences: Preferences,
                          private val userPreferences: Preferences,
                          private val keyStorePreferences: Preferences,
                          private val rxPreferencesFactory: RxPreferencesHolder) {

    // Флаг, который определяет, нужна ли миграция настроек для пользователя.
    // Он указывает, что при первых запусках после появления этого
    // флага нужно найти настройки, использовавшиеся ранее
    // без привязки к пользователю и перенести их в зону пользователя.
    fun migrate() {
        // Если миграция уже осуществлялась, то больше и не пытаемся.
        if(appPreferences.getBoolean("key_migrate_users_prefs", false)) return

        migrateLegacyKeys()

        // The flag is written only after every key is handled; if a step throws, the next run
        // repeats the migration and skips keys already moved, since they are gone from the source.
        appPreferences.putBoolean("key_migrate_users_prefs", true)
    }

    /**
     * Each key is read through the getter of the helper it is listed under, so a key must be
     * listed under the type it was stored as.
     */
    private fun migrateLegacyKeys() {
        migrateString("key_pin_session")
        migrateString("key_phone_mask")
        migrateString("key_phone")
        migrateInt("review_skip_count")
        migrateLong("review_reminder_days")
        migrateBoolean("key_card_added")
        migrateBoolean("key_user_liked_app")
        migrateBoolean("key_user_disliked_app")
        migrateLong("key_session_alive_interval_min")
        migrateString("key_selected_country")
        migrateBoolean("key_notifications")
        migrateBoolean("key_is_sync_need")
        migrateLong("key_last_sync")
        migrateBoolean("key_first_sync")
        migrateInt("key_pass_entry_attempts")
        migrateLong("key_lock_time")
        migrateInt("key_lock_count")
        migrateBoolean("key_ask_password_on_start")
        migrateBoolean("key_need_repair_invalid_papers")
        migrateString("dropbox_auth_token")

        // Checked before the alias entries are moved below, because after that move this key no
        // longer exists in the key-store preferences.
        if (keyStorePreferences.contains("USER_PASSWORD_ALIAS")) {
            rxPreferencesFactory.authorizedZonePreference.set(true)
        }

        // These six entries come from keyStorePreferences instead of the app preferences; the
        // first three keys are built by prefixing key_cryptor to an alias name.
        migrateString("key_cryptor" + "STORAGE_ALIAS", keyStorePreferences)
        migrateString("key_cryptor" + "USER_PASSWORD_ALIAS", keyStorePreferences)
        migrateString("key_cryptor" + "USER_OLD_PASSWORD_ALIAS", keyStorePreferences)
        migrateString("STORAGE_ALIAS", keyStorePreferences)
        migrateString("USER_PASSWORD_ALIAS", keyStorePreferences)
        migrateString("USER_OLD_PASSWORD_ALIAS", keyStorePreferences)
    }

    private fun migrateLong(key: String, preferences: Preferences = appPreferences) {
        if (preferences.contains(key)) {
            userPreferences.putLong(key, preferences.getLong(key, 0))
            // Removing after copying leaves each key in one store only, which stops a repeated run
            // from overwriting newer user values.
            preferences.remove(key)
        }
    }

    private fun migrateString(key: String, preferences: Preferences = appPreferences) {
        if (preferences.contains(key)) {
            userPreferences.putString(key, preferences.getString(key))
            preferences.remove(key)
        }
    }

    private fun migrateBoolean(key: String, preferences: Preferences = appPreferences) {
        if (preferences.contains(key)) {
            userPreferences.putBoolean(key, preferences.getBoolean(key, false))
            preferences.remove(key)
        }
    }

    private fun migrateInt(key: String, preferences: Preferences = appPreferences) {
        if (preferences.contains(key)) {
            userPreferences.putInt(key, preferences.getInt(key, 0))
            preferences.remove(key)
        }
    }
}
