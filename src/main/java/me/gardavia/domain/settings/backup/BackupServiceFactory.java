package me.gardavia.domain.settings.backup;

import com.google.gson.q;

import d.a.d_2;
import f.a.a_2;
import me.gardavia.carpurchase.PersonalInfoRepository;
import me.gardavia.prefill.PrefillInvalidator;
import me.gardavia.injection.upload.PinMigrator;
import me.gardavia.data.search.BackupCoordinator;
import me.gardavia.services.factory.AppSettingsStore;
import me.gardavia.tags.TagRepository;
import me.gardavia.domain.sync.PaperSyncManager;
import me.gardavia.domain.sync.SyncOrchestrator;
import me.gardavia.repository.local.files.blob.BlobRepository;

/**
 * Builds BackupManager from eleven providers. Three of its inputs are outputs of sibling
 * factories: BackupManager2 from BackupFactory, SyncOrchestrator from SyncManagerFactory and
 * PaperSyncManager from SyncJobFactory.
 */
public final class BackupServiceFactory implements d_2<BackupManager> {
    private final a_2<BackupCoordinator> pathProvider;
    private final a_2<TagRepository> readerProvider;
    private final a_2<BlobRepository> blobProvider;
    private final a_2<q> gsonProvider;
    private final a_2<BackupManager2> backupProvider;
    private final a_2<PrefillInvalidator> deviceProvider;
    private final a_2<SyncOrchestrator> workerProvider;
    private final a_2<PersonalInfoRepository> clockProvider;
    private final a_2<PinMigrator> tokenProvider;
    private final a_2<PaperSyncManager> stateProvider;
    private final a_2<AppSettingsStore> keyProvider;

    /**
     * Field names do not reflect their contents: clockProvider holds PersonalInfoRepository,
     * tokenProvider holds PinMigrator and stateProvider holds PaperSyncManager.
     */
    public BackupServiceFactory(a_2<BackupCoordinator> pathProvider, a_2<TagRepository> readerProvider, a_2<BlobRepository> blobProvider, a_2<q> gsonProvider, a_2<BackupManager2> backupProvider, a_2<PrefillInvalidator> deviceProvider, a_2<SyncOrchestrator> workerProvider, a_2<PersonalInfoRepository> clockProvider, a_2<PinMigrator> tokenProvider, a_2<PaperSyncManager> stateProvider, a_2<AppSettingsStore> keyProvider) {
        this.pathProvider = pathProvider;
        this.readerProvider = readerProvider;
        this.blobProvider = blobProvider;
        this.gsonProvider = gsonProvider;
        this.backupProvider = backupProvider;
        this.deviceProvider = deviceProvider;
        this.workerProvider = workerProvider;
        this.clockProvider = clockProvider;
        this.tokenProvider = tokenProvider;
        this.stateProvider = stateProvider;
        this.keyProvider = keyProvider;
    }

    public static BackupServiceFactory create(a_2<BackupCoordinator> pathProvider, a_2<TagRepository> readerProvider, a_2<BlobRepository> blobProvider, a_2<q> gsonProvider, a_2<BackupManager2> backupProvider, a_2<PrefillInvalidator> deviceProvider, a_2<SyncOrchestrator> workerProvider, a_2<PersonalInfoRepository> clockProvider, a_2<PinMigrator> tokenProvider, a_2<PaperSyncManager> stateProvider, a_2<AppSettingsStore> keyProvider) {
        return new BackupServiceFactory(pathProvider, readerProvider, blobProvider, gsonProvider, backupProvider, deviceProvider, workerProvider, clockProvider, tokenProvider, stateProvider, keyProvider);
    }

    @Override
    public BackupManager get() {
        // All eleven dependencies are resolved in argument order on every call. PaperSyncManager
        // arrives here directly and also inside SyncOrchestrator. Whether both are one instance
        // depends on the providers passed in, since nothing here caches.
        return new BackupManager(this.pathProvider.get(), this.readerProvider.get(), this.blobProvider.get(), this.gsonProvider.get(), this.backupProvider.get(), this.deviceProvider.get(), this.workerProvider.get(), this.clockProvider.get(), this.tokenProvider.get(), this.stateProvider.get(), this.keyProvider.get());
    }
}
