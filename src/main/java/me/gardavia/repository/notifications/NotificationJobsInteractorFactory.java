/*
 * Builds a NotificationJobsInteractor for Dagger from eight stored providers. The constructor and
 * create only keep the providers, and all the work happens in get. There, seven of the providers
 * are resolved at once, and the notification repository is handed over as a lazy handle instead.
 * Each get call produces a new interactor. The order of arguments in get has to keep matching the
 * interactor's constructor.
 */
package me.gardavia.repository.notifications;

import android.content.Context;

import com.firebase.jobdispatcher.FirebaseJobDispatcher;

import dagger.internal.DoubleCheck;
import dagger.internal.Factory;
import javax.inject.Provider;
import me.gardavia.injection.cache.ExtractExpireDateUseCase;
import me.gardavia.model.ConfigFacade;
import me.gardavia.orders.Preferences;
import me.gardavia.di.modules.ResourceManager;
import me.gardavia.notifications.NotificationJobsRepository;
import me.gardavia.papers.dao.PapersRepository;

public final class NotificationJobsInteractorFactory implements Factory<NotificationJobsInteractor> {
    private final Provider<Context> contextProvider;

    private final Provider<ConfigFacade> appPreferencesProvider;

    private final Provider<ResourceManager> settingsProvider;

    /**
     * Unlike the other providers, this one is not called in get. It is wrapped instead, so the
     * repository is only created if the interactor asks for it.
     */
    private final Provider<NotificationJobsRepository> notificationChannelProvider;

    private final Provider<FirebaseJobDispatcher> jobDispatcherProvider;

    private final Provider<Preferences> accountProvider;

    private final Provider<PapersRepository> reminderProvider;

    private final Provider<ExtractExpireDateUseCase> clockProvider;

    /**
     * The eight parameters are stored unchanged. Nothing is resolved or checked for null here, so
     * a null provider only fails when get calls it.
     */
    public NotificationJobsInteractorFactory(
            Provider<Context> contextProvider,
            Provider<ConfigFacade> appPreferencesProvider,
            Provider<ResourceManager> settingsProvider,
            Provider<NotificationJobsRepository> notificationChannelProvider,
            Provider<FirebaseJobDispatcher> jobDispatcherProvider,
            Provider<Preferences> accountProvider,
            Provider<PapersRepository> reminderProvider,
            Provider<ExtractExpireDateUseCase> clockProvider) {

        this.contextProvider = contextProvider;
        this.appPreferencesProvider = appPreferencesProvider;
        this.settingsProvider = settingsProvider;
        this.notificationChannelProvider = notificationChannelProvider;
        this.jobDispatcherProvider = jobDispatcherProvider;
        this.accountProvider = accountProvider;
        this.reminderProvider = reminderProvider;
        this.clockProvider = clockProvider;
    }

    public static NotificationJobsInteractorFactory create(
            Provider<Context> contextProvider,
            Provider<ConfigFacade> appPreferencesProvider,
            Provider<ResourceManager> settingsProvider,
            Provider<NotificationJobsRepository> notificationChannelProvider,
            Provider<FirebaseJobDispatcher> jobDispatcherProvider,
            Provider<Preferences> accountProvider,
            Provider<PapersRepository> reminderProvider,
            Provider<ExtractExpireDateUseCase> clockProvider) {

        return new NotificationJobsInteractorFactory(
                contextProvider,
                appPreferencesProvider,
                settingsProvider,
                notificationChannelProvider,
                jobDispatcherProvider,
                accountProvider,
                reminderProvider,
                clockProvider);
    }

    @Override
    public NotificationJobsInteractor get() {

        // DoubleCheck.lazy turns the provider into a Lazy that calls it on first access and then
        // returns the same instance. As a result, building the interactor does not construct a
        // NotificationJobsRepository. Each get call wraps the provider anew, so two interactors do
        // not share that memoized value unless the binding itself is scoped.
        return new NotificationJobsInteractor(
                contextProvider.get(),
                appPreferencesProvider.get(),
                settingsProvider.get(),
                DoubleCheck.lazy(notificationChannelProvider),
                jobDispatcherProvider.get(),
                accountProvider.get(),
                reminderProvider.get(),
                clockProvider.get());
    }
}
