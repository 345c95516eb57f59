/*
 * Backs up to Dropbox as an AuthBackupProvider. The token is kept in Preferences under one key,
 * and every client is built from it on demand. startSignal logs out. finishSignal waits for the
 * sign-in result only when observeEnabled emits true. saveToken and logout, called by
 * DropboxStorageActivity, report success or cancellation through postSuccess and postCancelled.
 */
package me.gardavia.repository.local.settings.backup.providers.dropbox

import com.dropbox.core.InvalidAccessTokenException
import com.dropbox.core.android.Auth
import com.dropbox.core.android.AuthActivity
import com.dropbox.core.DbxRequestConfig
import com.dropbox.core.v2.DbxClientV2
import io.reactivex.Completable
import io.reactivex.Single
import me.gardavia.R
import me.gardavia.di2.NetworkChecker
import me.gardavia.settings.backup.auth.AuthBackupProvider
import me.gardavia.orders.Preferences
import me.gardavia.domain.settings.backup.BackupStorage
import me.gardavia.screens.common.NavigationCommand

class DropboxStorageProvider(
    private val preferences: Preferences,
    private val connectionManager: NetworkChecker
) : AuthBackupProvider() {

    private companion object {
        const val DROPBOX_AUTH_TOKEN = "dropbox_auth_token"
    }

    /**
     * The class name serves as the id, and DropboxStorageActivity looks the provider up by it.
     */
    override val id = javaClass.name
    override val version: Int = R.drawable.ic_backup_dropbox
    override val protocol: Int = R.string.backup_storage_dropbox
    /**
     * Each read builds a new client, so it throws IllegalStateException when no token is
     * available.
     */
    override val storage: BackupStorage get() = DropboxBackupStorage(createClient(), connectionManager)
    override val notifier: NavigationCommand get() = DropboxStorageActivity.screen

    /**
     * A stored token takes priority; the Dropbox auth screen's token is used only when none is saved.
     */
    private val token: String?
        get() = preferences.getString(DROPBOX_AUTH_TOKEN, null) ?: Auth.getOAuth2Token()

    override val startSignal: Completable get() = Completable.fromAction { logoutInternal() }

    override val finishSignal: Completable get() = observeEnabled().flatMapCompletable {
        if (it) awaitAuthResult() else Completable.complete()
    }

    /**
     * Emits true when there is no token, and also when the stored token is rejected, after
     * clearing it. Emits false when listing the root folder succeeds. Other errors from the call
     * end the Single with that error.
     */
    override fun observeEnabled(): Single<Boolean> = Single.fromCallable<Boolean> {
        if (token != null) {
            val error = try {
                // Checks that the stored token is still accepted
                createClient().files().listFolder("").entries
                null
            } catch (e: InvalidAccessTokenException) {
                e
            }
            if (error != null) {
                logoutInternal()
                return@fromCallable true
            }
            return@fromCallable false
        }
        return@fromCallable true
    }

    private fun createClient(): DbxClientV2 {
        val savedToken = token ?: throw IllegalStateException("Token not found")
        val dbxRequestConfig = DbxRequestConfig("Docsafe_Android_5.4.0")
        return DbxClientV2(dbxRequestConfig, savedToken)
    }

    private fun logoutInternal() {
        // Revoking is best effort: any failure is swallowed, so the saved token is still removed
        // afterwards.
        if (token != null) {
            try {
                createClient().auth().tokenRevoke()
            } catch (e: Exception) {
                // Ignore logout exceptions
            }
        }
        // Both the saved token and the auth screen's result are cleared, because the token getter
        // falls back to the latter.
        preferences.remove(DROPBOX_AUTH_TOKEN)
        // Clears the result kept by the Dropbox auth screen
        AuthActivity.result = null
    }

    fun saveToken(token: String) {
        preferences.putString(DROPBOX_AUTH_TOKEN, token)
        postSuccess()
    }

    fun logout() {
        postCancelled()
    }
}
