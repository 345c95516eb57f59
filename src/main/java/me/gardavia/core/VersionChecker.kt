/*
 * Tracks the app version in preferences, with the current version name fixed in code.
 * checkVersionChanged compares the stored version with it. On a change it first moves the stored
 * value to the previous key and then saves the new one. As a result, getPreviousVersionInfo
 * reports the version that was installed before the last change it detected.
 */
package me.gardavia.core

import me.gardavia.orders.Preferences

class VersionChecker(private val appPreferences: Preferences) {

    fun getCurrentVersionInfo(): VersionInfo {
        val versionName = "5.4.0"
        val major = parseMajor(versionName)
        val minor = parseMinor(versionName)

        return VersionInfo(versionName, major, minor)
    }

    fun checkVersionChanged(): Boolean {
        val lastVersion = appPreferences.getString("key_current_version")

        val currentVersion = "5.4.0"

        // Also true on first run, when nothing is stored yet.
        val changed = lastVersion != currentVersion

        if (changed) {
            appPreferences.putString("key_previous_version", lastVersion)
            appPreferences.putString("key_current_version", currentVersion)
        }

        return changed
    }

    fun getPreviousVersionInfo(): VersionInfo? {
        val lastVersion = appPreferences.getString("key_previous_version")
        return if (lastVersion != null) {
            val major = parseMajor(lastVersion)
            val minor = parseMinor(lastVersion)

            VersionInfo(lastVersion, major, minor)
        } else {
            null
        }
    }

    private fun parseMajor(s: String): Int {
        // "5.4.0" gives 5. Text without dots is parsed whole, and a non-numeric part throws
        // NumberFormatException.
        return s.split('.')[0].toInt()
    }

    private fun parseMinor(s: String): Int? {
        // "5.4.0" gives 4, while "5" gives null because it has no second part.
        return s.split('.').getOrNull(1)?.toInt()
    }

    class VersionInfo(
        private val versionName: String,
        val major: Int,
        val minor: Int?
    )
}
