/*
 * Supplies BackupManager objects for dependency injection. Eleven providers are stored at
 * construction and only queried inside get, which passes their values to the BackupManager
 * constructor in the order the fields are declared. No value is cached, so every get produces a
 * separate BackupManager.
 */
package me.gardavia.domain.settings.backup;

import com.google.gson.Gson;

import dagger.internal.Factory;
import javax.inject.Provider;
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
 * factories: BackupCreator from BackupCreatorFactory, SyncOrchestrator from SyncOrchestratorFactory and
 * PaperSyncManager from PaperSyncManagerFactory.
 */
public final class BackupManagerFactory implements Factory<BackupManager> {
    /**
     * The field names do not follow the provided types: pathProvider yields BackupCoordinator,
     * clockProvider yields PersonalInfoRepository and keyProvider yields AppSettingsStore, so read
     * the type parameter when wiring or reordering arguments.
     */
    private final Provider<BackupCoordinator> pathProvider;
    private final Provider<TagRepository> readerProvider;
    private final Provider<BlobRepository> blobProvider;
    private final Provider<Gson> gsonProvider;
    /**
     * This provider is asked for a value on every get call, so unless it is scoped, each
     * BackupManager receives its own BackupCreator.
     */
    private final Provider<BackupCreator> backupProvider;
    private final Provider<PrefillInvalidator> deviceProvider;
    private final Provider<SyncOrchestrator> workerProvider;
    private final Provider<PersonalInfoRepository> clockProvider;
    private final Provider<PinMigrator> tokenProvider;
    private final Provider<PaperSyncManager> stateProvider;
    private final Provider<AppSettingsStore> keyProvider;

    /**
     * Only assigns the eleven fields without calling any provider, so building this factory
     * constructs no dependency.
     */
    public BackupManagerFactory(Provider<BackupCoordinator> pathProvider, Provider<TagRepository> readerProvider, Provider<BlobRepository> blobProvider, Provider<Gson> gsonProvider, Provider<BackupCreator> backupProvider, Provider<PrefillInvalidator> deviceProvider, Provider<SyncOrchestrator> workerProvider, Provider<PersonalInfoRepository> clockProvider, Provider<PinMigrator> tokenProvider, Provider<PaperSyncManager> stateProvider, Provider<AppSettingsStore> keyProvider) {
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

    /**
     * Static counterpart of the constructor, taking the same eleven providers in the same order.
     */
    public static BackupManagerFactory create(Provider<BackupCoordinator> pathProvider, Provider<TagRepository> readerProvider, Provider<BlobRepository> blobProvider, Provider<Gson> gsonProvider, Provider<BackupCreator> backupProvider, Provider<PrefillInvalidator> deviceProvider, Provider<SyncOrchestrator> workerProvider, Provider<PersonalInfoRepository> clockProvider, Provider<PinMigrator> tokenProvider, Provider<PaperSyncManager> stateProvider, Provider<AppSettingsStore> keyProvider) {
        return new BackupManagerFactory(pathProvider, readerProvider, blobProvider, gsonProvider, backupProvider, deviceProvider, workerProvider, clockProvider, tokenProvider, stateProvider, keyProvider);
    }

    @Override
    public BackupManager get() {
        // Java evaluates these arguments left to right. If one provider throws, the providers
        // before it have already been resolved and the later ones are not called, and the
        // exception reaches the caller with no BackupManager built.
        return new BackupManager(this.pathProvider.get(), this.readerProvider.get(), this.blobProvider.get(), this.gsonProvider.get(), this.backupProvider.get(), this.deviceProvider.get(), this.workerProvider.get(), this.clockProvider.get(), this.tokenProvider.get(), this.stateProvider.get(), this.keyProvider.get());
    }
}
