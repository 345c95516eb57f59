package me.gardavia.domain.sync;

import d.a.d_2;
import f.a.a_2;
import me.gardavia.accounts.AccountRepository;
import me.gardavia.importer.ImportedInsurancesMigration;
import me.gardavia.orders.Preferences;
import me.gardavia.prices.OfferManager;
import me.gardavia.c.garvavio.GarvaVioProcessor;
import me.gardavia.widget.WidgetPresenter;
import me.gardavia.papers.dao.PapersRepository;
import me.gardavia.data.paper.RxPreferencesHolder;
import me.gardavia.domain.auth.SessionManager;

/**
 * Builds PaperSyncManager, which both SyncManagerFactory and BackupServiceFactory consume. Its
 * PaperSyncApi input is the type SyncSessionFactory produces.
 */
public final class SyncJobFactory implements d_2<PaperSyncManager> {
    private final a_2<PaperSyncApi> sessionProvider;
    private final a_2<PapersRepository> preferencesProvider;
    private final a_2<AccountRepository> settingsProvider;
    private final a_2<Preferences> fileProvider;
    private final a_2<RxPreferencesHolder> networkProvider;
    private final a_2<GarvaVioProcessor> eventProvider;
    private final a_2<WidgetPresenter> cryptoProvider;
    private final a_2<SessionManager> authProvider;
    private final a_2<OfferManager> configProvider;
    private final a_2<ImportedInsurancesMigration> clockProvider;

    /**
     * Field names are not tied to types: cryptoProvider holds WidgetPresenter, clockProvider holds
     * ImportedInsurancesMigration, eventProvider holds GarvaVioProcessor and fileProvider holds
     * Preferences.
     */
    public SyncJobFactory(a_2<PaperSyncApi> sessionProvider, a_2<PapersRepository> preferencesProvider, a_2<AccountRepository> settingsProvider, a_2<Preferences> fileProvider, a_2<RxPreferencesHolder> networkProvider, a_2<GarvaVioProcessor> eventProvider, a_2<WidgetPresenter> cryptoProvider, a_2<SessionManager> authProvider, a_2<OfferManager> configProvider, a_2<ImportedInsurancesMigration> clockProvider) {
        this.sessionProvider = sessionProvider;
        this.preferencesProvider = preferencesProvider;
        this.settingsProvider = settingsProvider;
        this.fileProvider = fileProvider;
        this.networkProvider = networkProvider;
        this.eventProvider = eventProvider;
        this.cryptoProvider = cryptoProvider;
        this.authProvider = authProvider;
        this.configProvider = configProvider;
        this.clockProvider = clockProvider;
    }

    public static SyncJobFactory create(a_2<PaperSyncApi> sessionProvider, a_2<PapersRepository> preferencesProvider, a_2<AccountRepository> settingsProvider, a_2<Preferences> fileProvider, a_2<RxPreferencesHolder> networkProvider, a_2<GarvaVioProcessor> eventProvider, a_2<WidgetPresenter> cryptoProvider, a_2<SessionManager> authProvider, a_2<OfferManager> configProvider, a_2<ImportedInsurancesMigration> clockProvider) {
        return new SyncJobFactory(sessionProvider, preferencesProvider, settingsProvider, fileProvider, networkProvider, eventProvider, cryptoProvider, authProvider, configProvider, clockProvider);
    }

    @Override
    public PaperSyncManager get() {
        // Ten providers are resolved per call in argument order. The result is not kept, so each
        // call yields a separate PaperSyncManager.
        return new PaperSyncManager(this.sessionProvider.get(), this.preferencesProvider.get(), this.settingsProvider.get(), this.fileProvider.get(), this.networkProvider.get(), this.eventProvider.get(), this.cryptoProvider.get(), this.authProvider.get(), this.configProvider.get(), this.clockProvider.get());
    }
}
