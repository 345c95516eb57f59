/*
 * Supplies SignUpViewModel instances to Dagger from six stored providers. Both the constructor and
 * the static create only record the providers, and nothing is resolved until get runs. get queries
 * each provider once per call and passes the results to a new view model, in field order.
 */
package me.gardavia.screens.auth.signup;

import dagger.internal.Factory;
import javax.inject.Provider;
import me.gardavia.analytics.AnalyticsTracker;
import me.gardavia.c.license.AgreementUriResolver;
import me.gardavia.model.ConfigFacade;
import me.gardavia.orders.Preferences;
import me.gardavia.data.paper.RxPreferencesHolder;
import me.gardavia.domain.auth.AuthInteractor;

public final class SignUpPresenterProvider implements Factory<SignUpViewModel> {
    private final Provider<ConfigFacade> configFacadeProvider;

    private final Provider<AuthInteractor> authProvider;

    private final Provider<AgreementUriResolver> agreementUriResolverProvider;

    private final Provider<AnalyticsTracker> analyticsTrackerProvider;

    /**
     * Here settingsProvider yields Preferences, while the field of the same name holds a
     * ConfigFacade provider in the password entry provider. Check the type, not the name, before
     * rewiring.
     */
    private final Provider<Preferences> settingsProvider;

    private final Provider<RxPreferencesHolder> rxPreferencesHolderProvider;

    /**
     * Null providers are accepted and stored as they are; the failure would only show when get
     * calls them.
     */
    public SignUpPresenterProvider(
            Provider<ConfigFacade> configFacadeProvider,
            Provider<AuthInteractor> authProvider,
            Provider<AgreementUriResolver> agreementUriResolverProvider,
            Provider<AnalyticsTracker> analyticsTrackerProvider,
            Provider<Preferences> settingsProvider,
            Provider<RxPreferencesHolder> rxPreferencesHolderProvider) {

        this.configFacadeProvider = configFacadeProvider;
        this.authProvider = authProvider;
        this.agreementUriResolverProvider = agreementUriResolverProvider;
        this.analyticsTrackerProvider = analyticsTrackerProvider;
        this.settingsProvider = settingsProvider;
        this.rxPreferencesHolderProvider = rxPreferencesHolderProvider;
    }

    public static SignUpPresenterProvider create(
            Provider<ConfigFacade> configFacadeProvider,
            Provider<AuthInteractor> authProvider,
            Provider<AgreementUriResolver> agreementUriResolverProvider,
            Provider<AnalyticsTracker> analyticsTrackerProvider,
            Provider<Preferences> settingsProvider,
            Provider<RxPreferencesHolder> rxPreferencesHolderProvider) {

        return new SignUpPresenterProvider(
                configFacadeProvider,
                authProvider,
                agreementUriResolverProvider,
                analyticsTrackerProvider,
                settingsProvider,
                rxPreferencesHolderProvider);
    }

    @Override
    public SignUpViewModel get() {

        // Every call builds a separate SignUpViewModel. Each dependency is whatever its provider
        // returns at that moment, for example a new instance per call if its binding is unscoped.
        return new SignUpViewModel(
                configFacadeProvider.get(),
                authProvider.get(),
                agreementUriResolverProvider.get(),
                analyticsTrackerProvider.get(),
                settingsProvider.get(),
                rxPreferencesHolderProvider.get());
    }
}
