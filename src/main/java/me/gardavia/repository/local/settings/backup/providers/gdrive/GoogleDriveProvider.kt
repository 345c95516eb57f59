/*
 * Backup provider on Google Drive that hands out GoogleDriveStorage instances and exposes the
 * sign-in state as Rx streams. The Drive client comes from setAccount after sign-in, or it is
 * built on demand from the last signed-in account. needAuthorize runs AuthCheckCallable.
 * startSignal and finishSignal pass its Boolean to the sign-out helper functions of this package.
 */
package me.gardavia.repository.local.settings.backup.providers.gdrive

import android.content.Context
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.auth.api.signin.GoogleSignInAccount
import com.google.android.gms.auth.api.signin.GoogleSignInOptions
import com.google.android.gms.drive.Drive
import com.google.android.gms.drive.DriveResourceClient
import com.google.android.gms.tasks.Tasks
import io.reactivex.Completable
import io.reactivex.CompletableSource
import io.reactivex.Single
import me.gardavia.R
import me.gardavia.settings.backup.auth.AuthBackupProvider
import me.gardavia.di2.NetworkChecker
import me.gardavia.domain.settings.backup.BackupStorage
import me.gardavia.screens.common.NavigationCommand

class GoogleDriveProvider(
    internal val context: Context,
    internal val connectionManager: NetworkChecker
) :
    AuthBackupProvider() {

    override val version: Int get() = R.drawable.ic_backup_drive

    override val id: String get() = javaClass.name

    override val protocol: Int = R.string.backup_storage_drive

    /**
     * Cached client set by setAccount. While it is null, storage builds a fresh client on each
     * access.
     */
    private var driveClient: DriveResourceClient? = null

    override val notifier: NavigationCommand
        get() = GoogleDriveStorageActivity.createConfig()

    override val storage: BackupStorage
        get() = GoogleDriveStorage(driveClient ?: createDriveClient(), connectionManager)

    fun refresh() {
        postCancelled()
    }

    fun clearAccount(googleSignInAcc: GoogleSignInAccount) {
        // Blocks on a Drive sync request and discards any exception it throws, so callers carry on
        // either way.
        try {
            val driveRoot =
                Drive.getDriveClient(context, googleSignInAcc)
            Tasks.await(driveRoot.requestSync())
        } catch (e: Exception) {
        }
    }


    fun setAccount(account: GoogleSignInAccount) {
        // The client is stored before postSuccess, so storage already uses it.
        driveClient = Drive.getDriveResourceClient(context, account)
        postSuccess()
    }

    override fun observeEnabled() = needAuthorize

    /**
     * A new Single on each access. AuthCheckCallable runs once per subscription and emits true
     * when sign-in is still needed.
     */
    val needAuthorize: Single<Boolean>
        get() = Single.fromCallable(AuthCheckCallable<Boolean>(this))

    /**
     * Runs the blocking sync first and then builds a client. If no account is signed in, it throws
     * IllegalStateException.
     */
    internal fun createDriveClient(): DriveResourceClient {
        val account = GoogleSignIn.getLastSignedInAccount(context)
        if (account != null) {
            clearAccount(account)
            val driveClient = Drive.getDriveResourceClient(context, account)
            if (driveClient != null) return driveClient
        }
        throw IllegalStateException("Account not found")
    }

    internal fun signOut() {
        // Uses the same Drive-scoped options as the sign-in activity. The returned sign-out task
        // is not awaited.
        GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
            .requestScopes(Drive.SCOPE_FILE)
            .build()
            .let { GoogleSignIn.getClient(context, it) }
            .signOut()
    }

    // Gives the helper functions of this package access to the inherited authorization flow.
    internal fun awaitAuthorization(): Completable = awaitAuthResult()

    /**
     * Signs out when needAuthorize emits false, and completes in either case.
     */
    override val startSignal: Completable
        get() = needAuthorize
            .flatMapCompletable(SignOutIfUnauthorizedFunction<Boolean, Completable>(this))

    /**
     * When authorization is needed, completes only after the inherited authorization result
     * arrives.
     */
    override val finishSignal: Completable
        get() = needAuthorize
            .flatMapCompletable(SignOutWhenNeededFunction<Boolean, CompletableSource>(this))

}
