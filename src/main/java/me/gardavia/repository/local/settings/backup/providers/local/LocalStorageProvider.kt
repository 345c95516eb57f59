/*
 * Backup provider for a device folder. The activity named by notifier picks the folder and reports
 * back through prepareStorage, onDestinationConfirmed or onPermissionDenied, which post success,
 * cancellation or an error.
 */
package me.gardavia.repository.local.settings.backup.providers.local

import io.reactivex.Completable
import io.reactivex.Single
import java.io.File
import me.gardavia.R
import me.gardavia.settings.backup.auth.AuthBackupProvider
import me.gardavia.domain.settings.backup.BackupStorage
import me.gardavia.domain.settings.backup.StoragePermissionDeniedException
import me.gardavia.screens.common.NavigationCommand

/**
 * Provides [LocalFileStorage] backup manager instance
 */
class LocalStorageProvider : AuthBackupProvider() {

    private var storageDir: File? = null

    /**
     * Equals the class name, which is the key the activity uses to look this provider up.
     */
    override val id: String = javaClass.name

    override val version: Int = R.drawable.ic_backup_device

    override val protocol: Int = R.string.backup_storage_device

    /**
     * Always true, so this provider is always offered.
     */
    private val available = Single.just(true)

    override fun observeEnabled() = available

    override val notifier: NavigationCommand get() = LocalStorageActivity.newArgs()

    override val startSignal: Completable get() = Completable.complete()

    override val finishSignal get() = awaitAuthResult()

    override val storage: BackupStorage
        get() {
            // Creates a new LocalFileStorage on each read, and throws IllegalStateException until
            // prepareStorage has run.
            return LocalFileStorage(checkNotNull(storageDir) { "PrepareStorage was not called" })
        }

    fun prepareStorage(file: File) {
        // Set before postSuccess, so storage can be read once success is posted.
        storageDir = file
        postSuccess()
    }

    fun onDestinationConfirmed() {
        postCancelled()
    }

    fun onPermissionDenied() {
        postError(StoragePermissionDeniedException())
    }

}
