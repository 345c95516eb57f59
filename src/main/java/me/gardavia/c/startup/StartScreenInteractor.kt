/*
 * Runs the app's start-up steps in a fixed order and returns the what's-new state. start first
 * decides from the version check and the launch link whether the version changed. It then stores
 * the link, resets SSL verification and the card-added flag, preloads config, sets the cache
 * retention and migrates preferences. A version change then marks invalid papers for repair and is
 * passed to the config sync.
 */
package me.gardavia.c.startup

import android.net.Uri
import app.net.core.SslVerifierInstaller
import me.gardavia.core.VersionChecker
import me.gardavia.model.ConfigFacade
import me.gardavia.model.ConfigRefresher
import me.gardavia.orders.Preferences
import me.gardavia.orders.PreferencesMigrator
import me.gardavia.whatsnew.WhatsNewRepository
import me.gardavia.whatsnew.WhatsNewState
import me.gardavia.data.files.FileCache

/**
 * Interactor for Start Screen which executes the start-up actions
 */
class StartScreenInteractor(
        private val updateConfigUseCase: ConfigRefresher,
        private val splitPreferenceUseCase: PreferencesMigrator,
        private val fileCache: FileCache,
        private val sslVerifier: SslVerifierInstaller,
        private val appPreferences: Preferences,
        private val userPreferences: Preferences,
        private val appUpdatesInteractor: WhatsNewRepository,
        private val configInteractor: ConfigFacade,
        private val versionManager: VersionChecker
) {

    fun start(startedFromShortcutLink: String?): WhatsNewState {
        // Onboarding after an update is not requested when the app was started from a shortcut
        val startedFromShortcut = startedFromShortcutLink?.let {
            // Example: a link whose query has source=shortcut gives true; a link without that
            // parameter gives null and so false, as does a null link.
            val queryParam = Uri.parse(startedFromShortcutLink)
                .getQueryParameter("source")

            queryParam == "shortcut"
        } ?: false

        // Computed first, before any other step writes preferences or syncs config.
        val isOnboardingNeed = checkOnboardingNeeded(startedFromShortcut)

        storeStartData(startedFromShortcutLink)

        sslVerifier.resetVerifier()
        userPreferences.putBoolean(PREF_KEY_CARD_ADDED, false)

        configInteractor.preload()
        // setting file cache retention period: 48 hours
        fileCache.setRetentionPeriod(172_800_000L)

        splitPreferenceUseCase.migrate()

        if (isOnboardingNeed) {
            // Set on every version change, shortcut launches included.
            markRepairNeeded()
        }

        updateConfigUseCase.sync(isOnboardingNeed)

        return appUpdatesInteractor.getState()
    }

    private fun checkOnboardingNeeded(startedFromShortcut: Boolean): Boolean {
        val isVersionChanged = versionManager.checkVersionChanged()
        // The shortcut flag only skips the onboarding preference below; the returned value
        // reflects the version change alone.
        if (isVersionChanged && !startedFromShortcut) {
            val previousVersion = versionManager.getPreviousVersionInfo()
            val currentVersion = versionManager.getCurrentVersionInfo()

            // Проверяем, что обновляемся с 5.x ниже 5.4 строго до версии 5.4
            if (previousVersion != null
                    && previousVersion.major == 5
                    && (previousVersion.minor ?: 0) < 4
                    && currentVersion.major == 5
                    && currentVersion.minor != null
                    && currentVersion.minor == 4) {
                // Example: 5.3 to 5.4 sets the flag, and a previous 5 with no minor counts as 5.0;
                // 5.3 to 5.5 and 4.9 to 5.4 do not.
                appPreferences.putBoolean(KEY_IS_ONBOARDING_NEED, true)
            }
        }

        return isVersionChanged
    }

    private fun markRepairNeeded() {
        userPreferences.putBoolean(KEY_NEED_REPAIR_INVALID_PAPERS, true)
    }

    private fun storeStartData(startedFromShortcutLink: String?) {
        // Removed first so a start without a link leaves no link from an earlier start.
        appPreferences.remove(KEY_START_SCREEN_DATA)
        startedFromShortcutLink?.let {
            appPreferences.putString(KEY_START_SCREEN_DATA, startedFromShortcutLink)
        }
    }

    companion object {
        private const val KEY_START_SCREEN_DATA = "key_start_main_screen_data"
        private const val PREF_KEY_CARD_ADDED = "key_card_added"
        private const val KEY_IS_ONBOARDING_NEED = "key_is_onboarding_need"
        private const val KEY_NEED_REPAIR_INVALID_PAPERS = "key_need_repair_invalid_papers"
    }
}
