/*
 * Supplies PaperSyncManager to the graph. Ten providers are captured at construction and read only
 * in get(), which passes their results straight to the PaperSyncManager constructor. create() is a
 * static shorthand for the constructor with the same argument order. No provider is called before
 * get(), so the factory can be built before its inputs are ready to produce values.
 */
package me.gardavia.domain.sync;

import dagger.internal.Factory;
import javax.inject.Provider;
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
 * Builds PaperSyncManager, which both SyncOrchestratorFactory and BackupManagerFactory consume. Its
 * PaperSyncApi input is the type PaperSyncApiFactory produces.
 */
public final class PaperSyncManagerFactory implements Factory<PaperSyncManager> {
    /**
     * There is one provider per PaperSyncManager constructor parameter, in the same order. The
     * SessionManager here is the one from me.gardavia.domain.auth, the same type
     * SynchronizerFactory takes.
     */
    private final Provider<PaperSyncApi> sessionProvider;
    private final Provider<PapersRepository> preferencesProvider;
    private final Provider<AccountRepository> settingsProvider;
    private final Provider<Preferences> fileProvider;
    private final Provider<RxPreferencesHolder> networkProvider;
    private final Provider<GarvaVioProcessor> eventProvider;
    private final Provider<WidgetPresenter> cryptoProvider;
    private final Provider<SessionManager> authProvider;
    private final Provider<OfferManager> configProvider;
    private final Provider<ImportedInsurancesMigration> clockProvider;

    /**
     * Field names are not tied to types: cryptoProvider holds WidgetPresenter, clockProvider holds
     * ImportedInsurancesMigration, eventProvider holds GarvaVioProcessor and fileProvider holds
     * Preferences.
     */
    public PaperSyncManagerFactory(Provider<PaperSyncApi> sessionProvider, Provider<PapersRepository> preferencesProvider, Provider<AccountRepository> settingsProvider, Provider<Preferences> fileProvider, Provider<RxPreferencesHolder> networkProvider, Provider<GarvaVioProcessor> eventProvider, Provider<WidgetPresenter> cryptoProvider, Provider<SessionManager> authProvider, Provider<OfferManager> configProvider, Provider<ImportedInsurancesMigration> clockProvider) {
        // These are plain assignments with no checks. A null provider is kept and only shows up as
        // a NullPointerException on the first get().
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

    /**
     * Arguments are forwarded unchanged and in order. All ten parameter types are distinct, so a
     * call with two providers swapped fails to compile rather than wiring the wrong input.
     */
    public static PaperSyncManagerFactory create(Provider<PaperSyncApi> sessionProvider, Provider<PapersRepository> preferencesProvider, Provider<AccountRepository> settingsProvider, Provider<Preferences> fileProvider, Provider<RxPreferencesHolder> networkProvider, Provider<GarvaVioProcessor> eventProvider, Provider<WidgetPresenter> cryptoProvider, Provider<SessionManager> authProvider, Provider<OfferManager> configProvider, Provider<ImportedInsurancesMigration> clockProvider) {
        return new PaperSyncManagerFactory(sessionProvider, preferencesProvider, settingsProvider, fileProvider, networkProvider, eventProvider, cryptoProvider, authProvider, configProvider, clockProvider);
    }

    /**
     * The PaperSyncApi also goes to BlobDownloader. Whether this manager shares that or any other
     * input with other objects depends on whether each provider returns a kept instance or a new
     * one. If a provider throws, the exception leaves get() and no manager is built.
     */
    @Override
    public PaperSyncManager get() {
        // Ten providers are resolved per call in argument order. The result is not kept, so each
        // call yields a separate PaperSyncManager.
        return new PaperSyncManager(this.sessionProvider.get(), this.preferencesProvider.get(), this.settingsProvider.get(), this.fileProvider.get(), this.networkProvider.get(), this.eventProvider.get(), this.cryptoProvider.get(), this.authProvider.get(), this.configProvider.get(), this.clockProvider.get());
    }
}
