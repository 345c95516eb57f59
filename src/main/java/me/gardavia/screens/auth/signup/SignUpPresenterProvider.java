package me.gardavia.screens.auth.signup;

import dagger.internal.Factory;
import javax.inject.Provider;
import me.gardavia.analytics.AnalyticsTracker;
import me.gardavia.c.license.AgreementUriResolver;
import me.gardavia.model.ConfigFacade;
import me.gardavia.orders.Preferences;
import me.gardavia.data.paper.RxPreferencesHolder;
import me.gardavia.domain.auth.AuthInteractor;

/**
 * Builds a new SignUpViewModel per get() from six providers, each resolved anew on every call.
 */
public final class SignUpPresenterProvider implements Factory<SignUpViewModel> {
    private final Provider<ConfigFacade> appPreferencesProvider;

    private final Provider<AuthInteractor> authProvider;

    private final Provider<AgreementUriResolver> cryptoProvider;

    private final Provider<AnalyticsTracker> analyticsTrackerProvider;

    private final Provider<Preferences> settingsProvider;

    private final Provider<RxPreferencesHolder> validatorProvider;

    public SignUpPresenterProvider(
            Provider<ConfigFacade> appPreferencesProvider,
            Provider<AuthInteractor> authProvider,
            Provider<AgreementUriResolver> cryptoProvider,
            Provider<AnalyticsTracker> analyticsTrackerProvider,
            Provider<Preferences> settingsProvider,
            Provider<RxPreferencesHolder> validatorProvider) {

        this.appPreferencesProvider = appPreferencesProvider;
        this.authProvider = authProvider;
        this.cryptoProvider = cryptoProvider;
        this.analyticsTrackerProvider = analyticsTrackerProvider;
        this.settingsProvider = settingsProvider;
        this.validatorProvider = validatorProvider;
    }

    public static SignUpPresenterProvider create(
            Provider<ConfigFacade> appPreferencesProvider,
            Provider<AuthInteractor> authProvider,
            Provider<AgreementUriResolver> cryptoProvider,
            Provider<AnalyticsTracker> analyticsTrackerProvider,
            Provider<Preferences> settingsProvider,
            Provider<RxPreferencesHolder> validatorProvider) {

        return new SignUpPresenterProvider(
                appPreferencesProvider,
                authProvider,
                cryptoProvider,
                analyticsTrackerProvider,
                settingsProvider,
                validatorProvider);
    }

    /**
     * The argument order is ConfigFacade, AuthInteractor, AgreementUriResolver, AnalyticsTracker,
     * Preferences, RxPreferencesHolder, and it must match the view model's constructor.
     */
    @Override
    public SignUpViewModel get() {

        return new SignUpViewModel(
                appPreferencesProvider.get(),
                authProvider.get(),
                cryptoProvider.get(),
                analyticsTrackerProvider.get(),
                settingsProvider.get(),
                validatorProvider.get());
    }
}
