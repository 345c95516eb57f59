/*
 * Coordinates sign-up, unlock, pin or session sign-in, password change and logout by driving three
 * key stores, the encrypted storage, preferences and backend session calls. A typical first run is
 * loginWithPhone, which wipes local state and requests sign-up, then initializeAccount, which sets
 * the password, opens storage, creates the pin session, migrates older data and marks the user
 * authenticated. Later launches call unlock, which only verifies the password and reopens storage.
 * authStateSubject is the shared flag: markAuthenticated sets it to true and logout sets it to
 * false.
 */
package me.gardavia.domain.auth

import android.util.Base64
import io.reactivex.Completable
import me.gardavia.R
import me.gardavia.analytics.AnalyticsTracker
import me.gardavia.api.auth.ConfirmationResponse
import me.gardavia.injection.upload.LegacyPaperMigrator
import me.gardavia.orders.Preferences
import me.gardavia.orders.getObject
import me.gardavia.prefill.TagsStore
import me.gardavia.widget.WidgetUpdater
import me.gardavia.domain.auth.local.SessionManager as LocalAuthManager
import me.gardavia.domain.papers.PapersCacheCleaner
import me.gardavia.domain.settings.backup.BackupManager
import me.gardavia.di.modules.ResourceManager
import me.gardavia.db.auth.FingerprintAuthHelper
import me.gardavia.data.paper.RxPreferencesHolder
import me.gardavia.repository.backend.exceptions.NetworkException
import me.gardavia.repository.backend.services.auth.AuthApi
import me.gardavia.repository.local.db.AppDatabase
import me.gardavia.repository.local.db.StorageManager
import me.gardavia.repository.local.files.blob.BlobRepository
import me.gardavia.repository.notifications.NotificationJobsInteractor
import me.gardavia.screens.common.contact.ContactIdHolder
import me.gardavia.crypto.PasswordHasher
import me.gardavia.encryption.DataCipher
import me.gardavia.crypto2.KeyStoreManagers
import timber.log.Timber

class AuthInteractor(
        keyStoreFactory: KeyStoreManagers,
        private val authApi: AuthApi,
        private val paperContactInteractor: ContactIdHolder,
        private val appPreferences: Preferences,
        private val userPreferences: Preferences,
        private val dbHolder: StorageManager,
        private val dataEncoder: DataCipher,
        private val migrateOldDataInteractor: LegacyPaperMigrator,
        private val exitUnauthorizedZoneUseCase: PapersCacheCleaner,
        private val sessionInteractor: SessionManager,
        private val localAuthManager: LocalAuthManager,
        private val resourceManager: ResourceManager,
        private val analytics: AnalyticsTracker,
        private val blobStore: BlobRepository,
        private val notificationJobsInteractor: NotificationJobsInteractor,
        private val fingerpint: FingerprintAuthHelper,
        private val backupsInteractor: BackupManager,
        private val firstInitDataUseCase: SessionCleanup,
        private val appDatabase: AppDatabase,
        private val rxPreferencesFactory: RxPreferencesHolder,
        private val updateWidgetUseCase: WidgetUpdater,
        private val tagFilter: TagsStore) {

    private val authStateSubject = rxPreferencesFactory.authorizedZonePreference
    private val passwordKeyStore = keyStoreFactory.userPassword
    private val dbKeyStore = keyStoreFactory.storageKey
    /**
     * Holds either the Base64 form of a matched password or the value returned by a pin sign-in;
     * migratePinData consumes and clears it.
     */
    private val pinKeyStore = keyStoreFactory.userOldPassword

    private fun markAuthenticated() {
        localAuthManager.startSession()
        authStateSubject.set(true)
    }

    private fun saveAuthVersion() {
        userPreferences.putString("key_last_auth_version", "5.4.0")
    }

    private fun migratePinData() {
        // clearSecret runs only after migratePapers returns, so if migration throws, the secret
        // stays stored.
        if (pinKeyStore.hasSecret()) {
            val oldPin = pinKeyStore.decryptSecret("")
            migrateOldDataInteractor.migratePapers(oldPin)
            pinKeyStore.clearSecret()
        }
    }

    private fun matchesPasswordHash(password: String): Boolean {
        val passwordHash = appPreferences.getObject<String>("gardavia:passwordHash")
        if (passwordHash != null) {
            // Encoded without line wrapping to match the DataCipher contract; for example "1234"
            // becomes "MTIzNA==" before it is compared.
            val normalizedPassword = Base64.encodeToString(
                    password.toByteArray(), Base64.NO_WRAP)
            if (!dataEncoder.verifyPassword(passwordHash, normalizedPassword)) return false
            // Storing the encoded form here is what lets migratePinData later find a secret.
            pinKeyStore.storeSecret(normalizedPassword)
            return true
        }
        return false
    }

    private fun initializeWithPassword(password: String) {
        // The password initialises dbKeyStore first, because the storage key is then decrypted
        // with that same password to open the storage.
        dbKeyStore.initPassword(password)
        dbHolder.openStorage(dbKeyStore.decryptSecret(password))
        passwordKeyStore.storeSecret(password)
        createSession(password)
        exitUnauthorizedZoneUseCase.clearAll()
        // Migration errors are logged and swallowed, so setup still stops fingerprint listening
        // and marks the session authenticated.
        try {
            migratePinData()
        } catch (e: Exception) {
            Timber.e(e)
        }
        fingerpint.stopListening()
        markAuthenticated()
    }

    private fun createSession(password: String) {
        // The backend request is enqueued without waiting for its result; the local pin session on
        // the next line is saved regardless.
        val passwordHash = PasswordHasher().hash(password)
        authApi.saveMobilePin(passwordHash)
                .enqueue()
        sessionInteractor.savePinSession(passwordHash)
        paperContactInteractor.loadContactId()
    }

    /**
     * @return true in case of successfull password
     */
    fun unlock(password: String): Boolean {
        // Success opens storage and starts the local session but, unlike initializeWithPassword,
        // does not touch authStateSubject.
        if(passwordKeyStore.verifySecret(password)) {
            dbHolder.openStorage(dbKeyStore.decryptSecret(password))
            localAuthManager.startSession()
            saveAuthVersion()
            return true
        }
        return false
    }

    /**
     * logout() on firstInitDataUseCase is called when this method is called, but its Completable
     * is subscribed only after initializeWithPassword finishes without throwing.
     */
    fun initializeAccount(password: String): Completable =
            Completable.fromAction { initializeWithPassword(password) }
                    .andThen(firstInitDataUseCase.logout())

    fun loginWithPhone(phone: String): ConfirmationResponse {
        // reset all already open sources and key stores; an old version's password (verifyPassword,
        // verifyPinCode) is kept for migratePinData
        val oldPassword = if (pinKeyStore.hasSecret()) pinKeyStore.decryptSecret("") else null
        logout(false)
        // If no secret was stored beforehand, oldPassword is null and nothing is restored.
        oldPassword?.let { pinKeyStore.storeSecret(it) }
        passwordKeyStore.resetCryptor()
        dbKeyStore.resetCryptor()

        val response = sessionInteractor.requestSignUp(phone)
        // An incomplete response surfaces as a NetworkException with a generic message, and the
        // auth version is saved only after a complete response.
        if (!response.isComplete()) {
            throw NetworkException(resourceManager.getString(R.string.error_unknown))
        }
        saveAuthVersion()
        return response
    }

    fun changePassword(oldPassword: String, newPassword: String) {
        if (!passwordKeyStore.verifySecret(oldPassword)) {
            throw IllegalStateException(resourceManager.getString(R.string.incorrect_password))
        }
        // Only the secret in passwordKeyStore is replaced; dbKeyStore and the stored password hash
        // are left as they are.
        passwordKeyStore.clearSecret()
        passwordKeyStore.storeSecret(newPassword)
    }

    /**
     * @return False in case of unsuccessful authorization, true otherwise
     */
    fun verifyPassword(password: String) =
            matchesPasswordHash(password)

    fun verifyHashWithSession(hash: String): Boolean {
        val session = userPreferences.getString("key_pin_session")
        // check throws an IllegalStateException with this message when no pin session is stored.
        check(session != null) { "Old session is null" }
        return storePinSession(hash, session, true)
    }

    fun verifyPinCode(pinCode: String): Boolean {
        val session = userPreferences.getString("key_pin_session")
        // With a stored pin session the code is checked through a backend sign-in; without one it
        // falls back to the local password hash.
        return if (session != null) {
            storePinSession(pinCode, session)
        } else {
            matchesPasswordHash(pinCode)
        }
    }

    fun checkPassword(password: String): Boolean {
        return passwordKeyStore.verifySecret(password)
    }

    /**
     * hashAuth selects sign-in by hash rather than by plain code. The result goes into
     * pinKeyStore, and true is returned whenever the sign-in call returns; any exception it throws
     * reaches the caller.
     */
    private fun storePinSession(pinCode: String, session: String, hashAuth: Boolean = false): Boolean {
        val pin = when (hashAuth) {
            true -> sessionInteractor.signInWithPasswordHash(pinCode, session)
            else -> sessionInteractor.signInWithPassword(pinCode, session)
        }
        pinKeyStore.storeSecret(pin)
        return true
    }

    fun clearSensitiveData() {
        // Closes storage and the local session but keeps keys and preferences, unlike logout,
        // which deletes them.
        dbHolder.closeStorage()
        localAuthManager.clearSession()
    }

    /**
     * withAnalytics is false when loginWithPhone resets state, so that reset is not tracked as a
     * logout.
     */
    fun logout(withAnalytics: Boolean = true) {
        tagFilter.clear()
        backupsInteractor.closeProviders()
        localAuthManager.resetAuthorization()
        dbHolder.deleteStorage()
        blobStore.clearSafeFiles()
        appDatabase.searchHistoryDao().clear()
        notificationJobsInteractor.resetNotifications()
        fingerpint.stopListening()
        // Also removes the pin session and the auth version written by saveAuthVersion.
        userPreferences.clear()
        passwordKeyStore.clearSecret()
        dbKeyStore.clearSecret()
        rxPreferencesFactory.countryPreference.reset()
        rxPreferencesFactory.lastSyncPreference.reset()
        // The flag goes false only after data, keys and preferences are cleared.
        authStateSubject.set(false)
        blobStore.useUnsafeStore()
        if (withAnalytics) {
            analytics.tracker.trackLogout()
        }
        updateWidgetUseCase.sendUpdateBroadcast()
    }
}
