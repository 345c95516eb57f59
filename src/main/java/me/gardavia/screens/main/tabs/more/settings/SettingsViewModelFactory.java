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

/**
 * Builds SettingsViewModel from sixteen providers. Each get() calls every provider once and
 * returns a new view model.
 */
public final class SettingsViewModelFactory implements Factory<SettingsViewModel> {
    /**
     * Field names do not describe what they hold: preferencesProvider holds PersonalInfoRepository
     * and settingsStateProvider holds CardSecretsCleaner. Rely on the generic type, not the name.
     */
    private final Provider<PersonalInfoRepository> preferencesProvider;
    private final Provider<ConfigFacade> apiClientProvider;
    private final Provider<SyncOrchestrator> syncManagerProvider;
    private final Provider<Preferences> analyticsProvider;
    private final Provider<FingerprintAuthHelper> sessionManagerProvider;
    private final Provider<ResourceManager> dispatcherProvider;
    private final Provider<SessionTimeout> authRepositoryProvider;
    private final Provider<NotificationJobsInteractor> notificationsRepositoryProvider;
    private final Provider<WidgetPresenter> featureFlagsProvider;
    private final Provider<AuthInteractor> authUseCaseProvider;
    private final Provider<AppIndexer> crashReporterProvider;
    private final Provider<DocumentsLimitChecker> databaseHelperProvider;
    private final Provider<AppSettingsStore> backupSchedulerProvider;
    /**
     * CardSecretsCleaner is itself built from SyncOrchestrator and PapersRepository (see
     * SettingsStateFactory), both of which this factory also takes directly.
     */
    private final Provider<CardSecretsCleaner> settingsStateProvider;
    private final Provider<PapersRepository> settingsStoreProvider;
    private final Provider<KeyStoreManagers> fingerprintHelperProvider;

    /**
     * The parameter order here, in create and in get() must match the SettingsViewModel
     * constructor. Nothing but position links a provider to its parameter.
     */
    public SettingsViewModelFactory(
            Provider<PersonalInfoRepository> preferencesProvider,
            Provider<ConfigFacade> apiClientProvider,
            Provider<SyncOrchestrator> syncManagerProvider,
            Provider<Preferences> analyticsProvider,
            Provider<FingerprintAuthHelper> sessionManagerProvider,
            Provider<ResourceManager> dispatcherProvider,
            Provider<SessionTimeout> authRepositoryProvider,
            Provider<NotificationJobsInteractor> notificationsRepositoryProvider,
            Provider<WidgetPresenter> featureFlagsProvider,
            Provider<AuthInteractor> authUseCaseProvider,
            Provider<AppIndexer> crashReporterProvider,
            Provider<DocumentsLimitChecker> databaseHelperProvider,
            Provider<AppSettingsStore> backupSchedulerProvider,
            Provider<CardSecretsCleaner> settingsStateProvider,
            Provider<PapersRepository> settingsStoreProvider,
            Provider<KeyStoreManagers> fingerprintHelperProvider){

            this.preferencesProvider = preferencesProvider;
            this.apiClientProvider = apiClientProvider;
            this.syncManagerProvider = syncManagerProvider;
            this.analyticsProvider = analyticsProvider;
            this.sessionManagerProvider = sessionManagerProvider;
            this.dispatcherProvider = dispatcherProvider;
            this.authRepositoryProvider = authRepositoryProvider;
            this.notificationsRepositoryProvider = notificationsRepositoryProvider;
            this.featureFlagsProvider = featureFlagsProvider;
            this.authUseCaseProvider = authUseCaseProvider;
            this.crashReporterProvider = crashReporterProvider;
            this.databaseHelperProvider = databaseHelperProvider;
            this.backupSchedulerProvider = backupSchedulerProvider;
            this.settingsStateProvider = settingsStateProvider;
            this.settingsStoreProvider = settingsStoreProvider;
            this.fingerprintHelperProvider = fingerprintHelperProvider;
    }

    public static SettingsViewModelFactory create(
            Provider<PersonalInfoRepository> preferencesProvider,
            Provider<ConfigFacade> apiClientProvider,
            Provider<SyncOrchestrator> syncManagerProvider,
            Provider<Preferences> analyticsProvider,
            Provider<FingerprintAuthHelper> sessionManagerProvider,
            Provider<ResourceManager> dispatcherProvider,
            Provider<SessionTimeout> authRepositoryProvider,
            Provider<NotificationJobsInteractor> notificationsRepositoryProvider,
            Provider<WidgetPresenter> featureFlagsProvider,
            Provider<AuthInteractor> authUseCaseProvider,
            Provider<AppIndexer> crashReporterProvider,
            Provider<DocumentsLimitChecker> databaseHelperProvider,
            Provider<AppSettingsStore> backupSchedulerProvider,
            Provider<CardSecretsCleaner> settingsStateProvider,
            Provider<PapersRepository> settingsStoreProvider,
            Provider<KeyStoreManagers> fingerprintHelperProvider
    ){
        return new SettingsViewModelFactory(
            preferencesProvider,
            apiClientProvider,
            syncManagerProvider,
            analyticsProvider,
            sessionManagerProvider,
            dispatcherProvider,
            authRepositoryProvider,
            notificationsRepositoryProvider,
            featureFlagsProvider,
            authUseCaseProvider,
            crashReporterProvider,
            databaseHelperProvider,
            backupSchedulerProvider,
            settingsStateProvider,
            settingsStoreProvider,
            fingerprintHelperProvider
        );
    }

    @Override
    public SettingsViewModel get() {
        // Providers are read here rather than in the constructor, so no dependency is obtained
        // until a view model is requested.
        return new SettingsViewModel(
            preferencesProvider.get(),
            apiClientProvider.get(),
            syncManagerProvider.get(),
            analyticsProvider.get(),
            sessionManagerProvider.get(),
            dispatcherProvider.get(),
            authRepositoryProvider.get(),
            notificationsRepositoryProvider.get(),
            featureFlagsProvider.get(),
            authUseCaseProvider.get(),
            crashReporterProvider.get(),
            databaseHelperProvider.get(),
            backupSchedulerProvider.get(),
            settingsStateProvider.get(),
            settingsStoreProvider.get(),
            fingerprintHelperProvider.get()
        );
    }
}
