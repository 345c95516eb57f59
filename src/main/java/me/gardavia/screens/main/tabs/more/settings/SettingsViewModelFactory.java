/*
 * Builds SettingsViewModel objects from sixteen providers covering personal info, configuration,
 * sync, preferences, fingerprint auth, resources, session timeout, notification jobs, widgets,
 * auth, indexing, document limits, app settings, card secret cleanup, papers and key store
 * managers. The constructor stores each provider in its own field, and create wraps the
 * constructor with the identical parameter list. Every get reads each provider once, in the order
 * the fields are declared, and passes the values by position to a new SettingsViewModel. Any
 * reorder must therefore be carried through the constructor, create and get together.
 */
package me.gardavia.screens.main.tabs.more.settings;

import dagger.internal.Factory;
import javax.inject.Provider;
import me.gardavia.carpurchase.PersonalInfoRepository;
import me.gardavia.crypto2.KeyStoreManagers;
import me.gardavia.db.auth.FingerprintAuthHelper;
import me.gardavia.di.modules.ResourceManager;
import me.gardavia.domain.auth.AuthInteractor;
import me.gardavia.domain.auth.SessionTimeout;
import me.gardavia.domain.sync.SyncOrchestrator;
import me.gardavia.indexing.AppIndexer;
import me.gardavia.injection.scan.DocumentsLimitChecker;
import me.gardavia.orders.Preferences;
import me.gardavia.papers.dao.PapersRepository;
import me.gardavia.repository.notifications.NotificationJobsInteractor;
import me.gardavia.services.factory.AppSettingsStore;
import me.gardavia.model.ConfigFacade;
import me.gardavia.widget.WidgetPresenter;

public final class SettingsViewModelFactory implements Factory<SettingsViewModel> {
    private final Provider<PersonalInfoRepository> personalInfoRepositoryProvider;
    private final Provider<ConfigFacade> configFacadeProvider;
    /**
     * The field name speaks of a sync manager, but the type it supplies is SyncOrchestrator, and
     * that value is passed as the view model's third argument.
     */
    private final Provider<SyncOrchestrator> syncManagerProvider;
    private final Provider<Preferences> preferencesProvider;
    private final Provider<FingerprintAuthHelper> fingerprintAuthHelperProvider;
    private final Provider<ResourceManager> resourceManagerProvider;
    /**
     * SessionTimeout is supplied as a value like the others; this factory neither inspects it nor
     * calls anything on it.
     */
    private final Provider<SessionTimeout> sessionTimeoutProvider;
    private final Provider<NotificationJobsInteractor> notificationJobsInteractorProvider;
    private final Provider<WidgetPresenter> widgetPresenterProvider;
    private final Provider<AuthInteractor> authInteractorProvider;
    private final Provider<AppIndexer> appIndexerProvider;
    private final Provider<DocumentsLimitChecker> documentsLimitCheckerProvider;
    private final Provider<AppSettingsStore> appSettingsStoreProvider;
    /**
     * CardSecretsCleaner is itself built from SyncOrchestrator and PapersRepository (see
     * CardSecretsCleanerFactory), both of which this factory also takes directly.
     */
    private final Provider<CardSecretsCleaner> cardSecretsCleanerProvider;
    /**
     * Read on each get and passed as the fifteenth argument, right after the card secrets cleaner.
     */
    private final Provider<PapersRepository> papersRepositoryProvider;
    /**
     * Last provider in every list; its value is the sixteenth and final view model argument.
     */
    private final Provider<KeyStoreManagers> keyStoreManagersProvider;

    /**
     * Only stores the providers. This constructor calls no provider, so building the factory
     * fetches none of the sixteen dependencies.
     */
    public SettingsViewModelFactory(
            Provider<PersonalInfoRepository> personalInfoRepositoryProvider,
            Provider<ConfigFacade> configFacadeProvider,
            Provider<SyncOrchestrator> syncManagerProvider,
            Provider<Preferences> preferencesProvider,
            Provider<FingerprintAuthHelper> fingerprintAuthHelperProvider,
            Provider<ResourceManager> resourceManagerProvider,
            Provider<SessionTimeout> sessionTimeoutProvider,
            Provider<NotificationJobsInteractor> notificationJobsInteractorProvider,
            Provider<WidgetPresenter> widgetPresenterProvider,
            Provider<AuthInteractor> authInteractorProvider,
            Provider<AppIndexer> appIndexerProvider,
            Provider<DocumentsLimitChecker> documentsLimitCheckerProvider,
            Provider<AppSettingsStore> appSettingsStoreProvider,
            Provider<CardSecretsCleaner> cardSecretsCleanerProvider,
            Provider<PapersRepository> papersRepositoryProvider,
            Provider<KeyStoreManagers> keyStoreManagersProvider){

            // Each assignment pairs a parameter with the field of the same name, so the order of
            // these statements does not matter, unlike the argument order in create and get.
            this.personalInfoRepositoryProvider = personalInfoRepositoryProvider;
            this.configFacadeProvider = configFacadeProvider;
            this.syncManagerProvider = syncManagerProvider;
            this.preferencesProvider = preferencesProvider;
            this.fingerprintAuthHelperProvider = fingerprintAuthHelperProvider;
            this.resourceManagerProvider = resourceManagerProvider;
            this.sessionTimeoutProvider = sessionTimeoutProvider;
            this.notificationJobsInteractorProvider = notificationJobsInteractorProvider;
            this.widgetPresenterProvider = widgetPresenterProvider;
            this.authInteractorProvider = authInteractorProvider;
            this.appIndexerProvider = appIndexerProvider;
            this.documentsLimitCheckerProvider = documentsLimitCheckerProvider;
            this.appSettingsStoreProvider = appSettingsStoreProvider;
            this.cardSecretsCleanerProvider = cardSecretsCleanerProvider;
            this.papersRepositoryProvider = papersRepositoryProvider;
            this.keyStoreManagersProvider = keyStoreManagersProvider;
    }

    /**
     * Forwards its sixteen arguments to the constructor in unchanged order. Every parameter has a
     * different Provider type, so a misordered call would not compile.
     */
    public static SettingsViewModelFactory create(
            Provider<PersonalInfoRepository> personalInfoRepositoryProvider,
            Provider<ConfigFacade> configFacadeProvider,
            Provider<SyncOrchestrator> syncManagerProvider,
            Provider<Preferences> preferencesProvider,
            Provider<FingerprintAuthHelper> fingerprintAuthHelperProvider,
            Provider<ResourceManager> resourceManagerProvider,
            Provider<SessionTimeout> sessionTimeoutProvider,
            Provider<NotificationJobsInteractor> notificationJobsInteractorProvider,
            Provider<WidgetPresenter> widgetPresenterProvider,
            Provider<AuthInteractor> authInteractorProvider,
            Provider<AppIndexer> appIndexerProvider,
            Provider<DocumentsLimitChecker> documentsLimitCheckerProvider,
            Provider<AppSettingsStore> appSettingsStoreProvider,
            Provider<CardSecretsCleaner> cardSecretsCleanerProvider,
            Provider<PapersRepository> papersRepositoryProvider,
            Provider<KeyStoreManagers> keyStoreManagersProvider
    ){
        // Builds a new factory on each call; two factories made this way share the same provider
        // objects but no other state.
        return new SettingsViewModelFactory(
            personalInfoRepositoryProvider,
            configFacadeProvider,
            syncManagerProvider,
            preferencesProvider,
            fingerprintAuthHelperProvider,
            resourceManagerProvider,
            sessionTimeoutProvider,
            notificationJobsInteractorProvider,
            widgetPresenterProvider,
            authInteractorProvider,
            appIndexerProvider,
            documentsLimitCheckerProvider,
            appSettingsStoreProvider,
            cardSecretsCleanerProvider,
            papersRepositoryProvider,
            keyStoreManagersProvider
        );
    }

    /**
     * Each call yields a new SettingsViewModel after sixteen provider reads; a provider that
     * throws stops construction, and the exception reaches the caller.
     */
    @Override
    public SettingsViewModel get() {
        // Positions count from one in field order. For example, the AppIndexer value lands
        // eleventh, between the AuthInteractor and the DocumentsLimitChecker, and the
        // AppSettingsStore value lands thirteenth.
        return new SettingsViewModel(
            personalInfoRepositoryProvider.get(),
            configFacadeProvider.get(),
            syncManagerProvider.get(),
            preferencesProvider.get(),
            fingerprintAuthHelperProvider.get(),
            resourceManagerProvider.get(),
            sessionTimeoutProvider.get(),
            notificationJobsInteractorProvider.get(),
            widgetPresenterProvider.get(),
            authInteractorProvider.get(),
            appIndexerProvider.get(),
            documentsLimitCheckerProvider.get(),
            appSettingsStoreProvider.get(),
            cardSecretsCleanerProvider.get(),
            papersRepositoryProvider.get(),
            keyStoreManagersProvider.get()
        );
    }
}
