package me.gardavia.screens.auth.signin;

import dagger.internal.Factory;
import javax.inject.Provider;
import me.gardavia.analytics.AnalyticsTracker;
import me.gardavia.orders.Preferences;

/**
 * Each get() builds a new AuthToContinueAddViewModel. Preferences comes first and AnalyticsTracker
 * second, so the argument order must match that constructor.
 */
public final class SignInPresenterProvider implements Factory<AuthToContinueAddViewModel> {
    private final Provider<Preferences> settingsProvider;

    private final Provider<AnalyticsTracker> accountProvider;

    public SignInPresenterProvider(Provider<Preferences> settingsProvider, Provider<AnalyticsTracker> accountProvider) {

        this.settingsProvider = settingsProvider;
        this.accountProvider = accountProvider;
    }

    public static SignInPresenterProvider create(Provider<Preferences> settingsProvider, Provider<AnalyticsTracker> accountProvider) {

        return new SignInPresenterProvider(settingsProvider, accountProvider);
    }

    @Override
    public AuthToContinueAddViewModel get() {

        return new AuthToContinueAddViewModel(settingsProvider.get(), accountProvider.get());
    }
}
