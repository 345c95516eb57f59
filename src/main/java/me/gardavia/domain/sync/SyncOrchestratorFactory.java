/*
 * Supplies SyncOrchestrator by keeping fifteen providers and resolving all of them inside get().
 * The sibling factories also resolve lazily, so one get() here can cascade. If the Synchronizer
 * provider is backed by SynchronizerFactory, it builds a SyncStateStore and a BlobDownloader
 * before this constructor runs. The constructor and create() only store references, so the cost
 * and any failure of building the inputs fall on get().
 */
package me.gardavia.domain.sync;

import dagger.internal.Factory;
import javax.inject.Provider;
import me.gardavia.core.DataMigrator;
import me.gardavia.currency.PaperBrandSyncer;
import me.gardavia.prefill.PrefillInvalidator;
import me.gardavia.importer.InsuranceImporter;
import me.gardavia.injection.upload.PinMigrator;
import me.gardavia.model.ConfigFacade;
import me.gardavia.papers.PapersInteractor;
import me.gardavia.papers.sync.PaperRepository;
import me.gardavia.data.paper.RxPreferencesHolder;
import me.gardavia.services.factory.AppSettingsStore;
import me.gardavia.repository.notifications.NotificationJobsInteractor;

/**
 * Builds SyncOrchestrator, the widest object in this set with fifteen inputs. Four of them come
 * from sibling factories: PaperSyncManager, Synchronizer, SyncController and SyncStateStore.
 * BackupManagerFactory in turn takes SyncOrchestrator.
 */
public final class SyncOrchestratorFactory implements Factory<SyncOrchestrator> {
    /**
     * Each provider is declared in the order of the SyncOrchestrator parameter it feeds. The
     * generic type is what ties each field to its parameter.
     */
    private final Provider<PaperSyncManager> backupProvider;
    private final Provider<Synchronizer> settingsProvider;
    private final Provider<SyncController> agentProvider;
    private final Provider<PrefillInvalidator> mediaProvider;
    private final Provider<PaperBrandSyncer> deviceProvider;
    private final Provider<PaperRepository> jobProvider;
    /**
     * helperProvider and settingsProvider can both lead to a SyncStateStore: one directly, and one
     * through the Synchronizer that SynchronizerFactory builds. The orchestrator and its
     * Synchronizer see the same store only if that provider hands out a kept instance.
     */
    private final Provider<SyncStateStore> helperProvider;
    private final Provider<NotificationJobsInteractor> notificationProvider;
    private final Provider<PapersInteractor> clockProvider;
    private final Provider<ConfigFacade> storageProvider;
    private final Provider<PinMigrator> tokenProvider;
    private final Provider<DataMigrator> localeProvider;
    private final Provider<InsuranceImporter> eventProvider;
    private final Provider<AppSettingsStore> keyProvider;
    private final Provider<RxPreferencesHolder> networkProvider;

    /**
     * Field names are not tied to types: backupProvider holds PaperSyncManager, settingsProvider
     * holds Synchronizer, clockProvider holds PapersInteractor and localeProvider holds
     * DataMigrator.
     */
    public SyncOrchestratorFactory(Provider<PaperSyncManager> backupProvider, Provider<Synchronizer> settingsProvider, Provider<SyncController> agentProvider, Provider<PrefillInvalidator> mediaProvider, Provider<PaperBrandSyncer> deviceProvider, Provider<PaperRepository> jobProvider, Provider<SyncStateStore> helperProvider, Provider<NotificationJobsInteractor> notificationProvider, Provider<PapersInteractor> clockProvider, Provider<ConfigFacade> storageProvider, Provider<PinMigrator> tokenProvider, Provider<DataMigrator> localeProvider, Provider<InsuranceImporter> eventProvider, Provider<AppSettingsStore> keyProvider, Provider<RxPreferencesHolder> networkProvider) {
        // Providers are stored without null checks. A null one is detected as a
        // NullPointerException only when get() reaches it, after the providers before it in the
        // argument list have already been called.
        this.backupProvider = backupProvider;
        this.settingsProvider = settingsProvider;
        this.agentProvider = agentProvider;
        this.mediaProvider = mediaProvider;
        this.deviceProvider = deviceProvider;
        this.jobProvider = jobProvider;
        this.helperProvider = helperProvider;
        this.notificationProvider = notificationProvider;
        this.clockProvider = clockProvider;
        this.storageProvider = storageProvider;
        this.tokenProvider = tokenProvider;
        this.localeProvider = localeProvider;
        this.eventProvider = eventProvider;
        this.keyProvider = keyProvider;
        this.networkProvider = networkProvider;
    }

    /**
     * All fifteen parameter types are distinct, so a call with two providers swapped does not
     * compile. The arguments pass through unchanged.
     */
    public static SyncOrchestratorFactory create(Provider<PaperSyncManager> backupProvider, Provider<Synchronizer> settingsProvider, Provider<SyncController> agentProvider, Provider<PrefillInvalidator> mediaProvider, Provider<PaperBrandSyncer> deviceProvider, Provider<PaperRepository> jobProvider, Provider<SyncStateStore> helperProvider, Provider<NotificationJobsInteractor> notificationProvider, Provider<PapersInteractor> clockProvider, Provider<ConfigFacade> storageProvider, Provider<PinMigrator> tokenProvider, Provider<DataMigrator> localeProvider, Provider<InsuranceImporter> eventProvider, Provider<AppSettingsStore> keyProvider, Provider<RxPreferencesHolder> networkProvider) {
        return new SyncOrchestratorFactory(backupProvider, settingsProvider, agentProvider, mediaProvider, deviceProvider, jobProvider, helperProvider, notificationProvider, clockProvider, storageProvider, tokenProvider, localeProvider, eventProvider, keyProvider, networkProvider);
    }

    /**
     * backupProvider's PaperSyncManager is the type BackupManagerFactory also consumes. The backup
     * side and the orchestrator therefore share one manager only if that provider returns a kept
     * instance.
     */
    @Override
    public SyncOrchestrator get() {
        // All fifteen get() calls run before the constructor, in argument order, on each call.
        // RxPreferencesHolder reaches the orchestrator directly and also through SyncStateStore,
        // and whether those are shared depends on the providers supplied.
        return new SyncOrchestrator(this.backupProvider.get(), this.settingsProvider.get(), this.agentProvider.get(), this.mediaProvider.get(), this.deviceProvider.get(), this.jobProvider.get(), this.helperProvider.get(), this.notificationProvider.get(), this.clockProvider.get(), this.storageProvider.get(), this.tokenProvider.get(), this.localeProvider.get(), this.eventProvider.get(), this.keyProvider.get(), this.networkProvider.get());
    }
}
