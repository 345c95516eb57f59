package me.gardavia.domain.settings.backup

import com.google.gson.Gson
import io.reactivex.Completable
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.Subject
import me.gardavia.carpurchase.PersonalInfoRepository
import me.gardavia.data.search.BackupCoordinator
import me.gardavia.domain.papers.Paper
import me.gardavia.domain.sync.PaperSyncManager
import me.gardavia.domain.sync.SyncOrchestrator
import me.gardavia.injection.upload.PinMigrator
import me.gardavia.prefill.PrefillInvalidator
import me.gardavia.repository.local.files.blob.BlobRepository
import me.gardavia.services.factory.AppSettingsStore
import me.gardavia.tags.TagRepository

/** Called once per step of a restore. */
internal typealias ProgressCallback = () -> Unit

/**
 * Backups of the user's papers: the providers that hold them, making a backup on one, and restoring one
 * (papers, their tags and attachment files) into the local store.
 */
class BackupManager(
        private val backupCoordinator: BackupCoordinator,
        internal val tagsModel: TagRepository,
        private val blobStore: BlobRepository,
        gson: Gson,
        private val backupCreator: BackupCreator,
        private val invalidatePrefillTagsUseCase: PrefillInvalidator,
        private val synchronizer: SyncOrchestrator,
        personalInfoRepository: PersonalInfoRepository,
        private val pinMigrator: PinMigrator,
        internal val syncDataInteractor: PaperSyncManager,
        private val settingsAttributesRepository: AppSettingsStore
) {

    fun providers(): List<BackupConfig> = backupCoordinator.getProviders()

    /**
     * Signs the providers out (a provider's start signal drops its authorization), so the next user of
     * the app does not write to this user's cloud storage.
     */
    fun closeProviders() {
        providers().forEach { it.startSignal.onErrorComplete().blockingAwait() }
    }

    /**
     * Writes a backup of every paper, encrypted with [password], to the provider's storage, on the IO scheduler: the
     * provider's finish signal may come on the main thread, where the papers can't be read.
     */
    fun backup(provider: BackupConfig, password: String, progress: Subject<Int>): Completable =
            Completable.defer { backupCreator.createBackup(provider.storage, password, progress) }
                    .subscribeOn(Schedulers.io())

    /** Opens the backup described by [meta] in [storage] in the format it was written in. */
    fun restore(storage: BackupStorage, meta: BackupMetaInfo): RemoteBackupClient =
            backupCoordinator.detectFormat(storage, meta)

    /** True for a backup of the old format (4.x), whose papers were encrypted one by one. */
    fun isEncrypted(client: RemoteBackupClient): Boolean = backupCoordinator.isV4(client)

    /**
     * Restores every paper of the backup with its tags and attachment files, then syncs. [progress] gets
     * the percentage done. A wrong password fails it with BackupDecryptException before anything is restored.
     */
    fun restoreBackup(client: RemoteBackupClient, password: String, progress: Subject<Int>): Completable =
            Completable.fromAction {
                if (!client.verifyPassword(password)) throw BackupDecryptException()
                val imported = client.listBackups(password, settingsAttributesRepository.isPinCvvEnabled())
                val steps = imported.sumBy { it.blobFilenames.size } + 1
                var done = 0
                val onStep: ProgressCallback = { progress.onNext(++done * 100 / steps) }
                val blobRestorer = RestoreMapper(this, client, password, onStep)
                imported.forEach { item ->
                    item.blobFilenames.forEach { blobRestorer.apply(Triple(it, item.paper, item)).blockingSubscribe() }
                }
                PapersRestorer(this, onStep).restorePapers(imported.map { it.paper to it })
                invalidatePrefillTagsUseCase.invalidate()
                pinMigrator.migratePins()
                synchronizer.startSync()
            }

    /** Saves the attachment file [filename] of [paper] from the backup into the blob store. */
    fun restorePaperBlobStatic(filename: String, client: RemoteBackupClient, password: String, paper: Paper): Completable =
            Completable.fromAction {
                val contentType = paper.blobs.find { it.uid == filename }?.contentType ?: "image/jpeg"
                client.download(filename, password)?.use { input ->
                    blobStore.saveBytes(uid = filename, contentType = contentType, data = input.readBytes(), resize = false)
                }
            }
}
