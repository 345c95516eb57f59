/*
 * Decides which what's-new prompt to show by comparing the hard-coded current version with the
 * newest and least compatible versions from the config. It records which update prompts were
 * already shown as a set stored in preferences under one key. getState reads that set and
 * markUpdateShown adds to it, so once a version is marked, the Update state for it stops being
 * returned.
 */
package me.gardavia.whatsnew

import me.gardavia.model.ConfigFacade
import me.gardavia.orders.Preferences

class WhatsNewRepository(private val configInteractor: ConfigFacade,
                         private val preferences: Preferences) {
    private fun hasShownUpdate(appVersion: AppVersion): Boolean {
        // If nothing is stored yet, the version counts as not shown.
        return preferences.getObject(SHOWED_UPDATES, VersionSetReadType())
            ?.contains(appVersion) ?: false
    }

    private companion object {
        const val SHOWED_UPDATES = "compatibility.showed_updates"
    }

    fun getState(): WhatsNewState {
        val versionInfo = configInteractor.dateSettings
        val currentVersion = AppVersion.parse("5.4.0")
        // Each !! throws if the config leaves that field null.
        val newVersion = AppVersion.parse(versionInfo.newVersion!!)
        val leastCompatibleVersion = AppVersion.parse(versionInfo.leastCompatibleVersion!!)
        return when {
            // Falling below the least compatible version returns Notes even when that update was
            // already marked as shown.
            currentVersion < leastCompatibleVersion -> WhatsNewState.Notes(versionInfo.notes!!)
            currentVersion < newVersion -> when {
                hasShownUpdate(newVersion) -> WhatsNewState.None
                else -> WhatsNewState.Update(versionInfo.notes!!, newVersion)
            }
            else -> WhatsNewState.None
        }
    }

    fun markUpdateShown(appVersion: AppVersion) {
        // Reads the existing set, or starts from an empty one, and writes the whole set back.
        // Adding a version twice leaves it unchanged.
        val nonNullVersions = (preferences.getObject(SHOWED_UPDATES, VersionSetWriteType())
            ?: emptySet()).toMutableSet()
        nonNullVersions.add(appVersion)
        preferences.putObject(SHOWED_UPDATES, nonNullVersions)
    }
}
