package me.gardavia.domain.sync;

import d.a.d_2;
import f.a.a_2;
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
 * BackupServiceFactory in turn takes SyncOrchestrator.
 */
public final class SyncManagerFactory implements d_2<SyncOrchestrator> {
    private final a_2<PaperSyncManager> backupProvider;
    private final a_2<Synchronizer> settingsProvider;
    private final a_2<SyncController> agentProvider;
    private final a_2<PrefillInvalidator> mediaProvider;
    private final a_2<PaperBrandSyncer> deviceProvider;
    private final a_2<PaperRepository> jobProvider;
    private final a_2<SyncStateStore> helperProvider;
    private final a_2<NotificationJobsInteractor> notificationProvider;
    private final a_2<PapersInteractor> clockProvider;
    private final a_2<ConfigFacade> storageProvider;
    private final a_2<PinMigrator> tokenProvider;
    private final a_2<DataMigrator> localeProvider;
    private final a_2<InsuranceImporter> eventProvider;
    private final a_2<AppSettingsStore> keyProvider;
    private final a_2<RxPreferencesHolder> networkProvider;

    /**
     * Field names are not tied to types: backupProvider holds PaperSyncManager, settingsProvider
     * holds Synchronizer, clockProvider holds PapersInteractor and localeProvider holds
     * DataMigrator.
     */
    public SyncManagerFactory(a_2<PaperSyncManager> backupProvider, a_2<Synchronizer> settingsProvider, a_2<SyncController> agentProvider, a_2<PrefillInvalidator> mediaProvider, a_2<PaperBrandSyncer> deviceProvider, a_2<PaperRepository> jobProvider, a_2<SyncStateStore> helperProvider, a_2<NotificationJobsInteractor> notificationProvider, a_2<PapersInteractor> clockProvider, a_2<ConfigFacade> storageProvider, a_2<PinMigrator> tokenProvider, a_2<DataMigrator> localeProvider, a_2<InsuranceImporter> eventProvider, a_2<AppSettingsStore> keyProvider, a_2<RxPreferencesHolder> networkProvider) {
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

    public static SyncManagerFactory create(a_2<PaperSyncManager> backupProvider, a_2<Synchronizer> settingsProvider, a_2<SyncController> agentProvider, a_2<PrefillInvalidator> mediaProvider, a_2<PaperBrandSyncer> deviceProvider, a_2<PaperRepository> jobProvider, a_2<SyncStateStore> helperProvider, a_2<NotificationJobsInteractor> notificationProvider, a_2<PapersInteractor> clockProvider, a_2<ConfigFacade> storageProvider, a_2<PinMigrator> tokenProvider, a_2<DataMigrator> localeProvider, a_2<InsuranceImporter> eventProvider, a_2<AppSettingsStore> keyProvider, a_2<RxPreferencesHolder> networkProvider) {
        return new SyncManagerFactory(backupProvider, settingsProvider, agentProvider, mediaProvider, deviceProvider, jobProvider, helperProvider, notificationProvider, clockProvider, storageProvider, tokenProvider, localeProvider, eventProvider, keyProvider, networkProvider);
    }

    @Override
    public SyncOrchestrator get() {
        // All fifteen get() calls run before the constructor, in argument order, on each call.
        // RxPreferencesHolder reaches the orchestrator directly and also through SyncStateStore,
        // and whether those are shared depends on the providers supplied.
        return new SyncOrchestrator(this.backupProvider.get(), this.settingsProvider.get(), this.agentProvider.get(), this.mediaProvider.get(), this.deviceProvider.get(), this.jobProvider.get(), this.helperProvider.get(), this.notificationProvider.get(), this.clockProvider.get(), this.storageProvider.get(), this.tokenProvider.get(), this.localeProvider.get(), this.eventProvider.get(), this.keyProvider.get(), this.networkProvider.get());
    }
}
