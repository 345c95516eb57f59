/*
 * Defers building the sign-in view model. The constructor only stores the two providers, and get()
 * queries them, so each call receives whatever each provider returns at that moment.
 */
package me.gardavia.screens.auth.signin;

import dagger.internal.Factory;
import javax.inject.Provider;
import me.gardavia.analytics.AnalyticsTracker;
import me.gardavia.orders.Preferences;

/**
 * Each get() builds a new AuthToContinueAddViewModel. Preferences comes first and AnalyticsTracker
 * second, so the argument order must match that constructor.
 */
public final class AuthToContinueAddViewModelFactory implements Factory<AuthToContinueAddViewModel> {
    private final Provider<Preferences> settingsProvider;

    private final Provider<AnalyticsTracker> analyticsTrackerProvider;

    public AuthToContinueAddViewModelFactory(Provider<Preferences> settingsProvider, Provider<AnalyticsTracker> analyticsTrackerProvider) {

        this.settingsProvider = settingsProvider;
        this.analyticsTrackerProvider = analyticsTrackerProvider;
    }

    /**
     * Gives the same result as calling the constructor, and none of the providers is queried here.
     */
    public static AuthToContinueAddViewModelFactory create(Provider<Preferences> settingsProvider, Provider<AnalyticsTracker> analyticsTrackerProvider) {

        return new AuthToContinueAddViewModelFactory(settingsProvider, analyticsTrackerProvider);
    }

    @Override
    public AuthToContinueAddViewModel get() {

        // Java evaluates arguments left to right, so the Preferences provider is queried before
        // the AnalyticsTracker provider on every call.
        return new AuthToContinueAddViewModel(settingsProvider.get(), analyticsTrackerProvider.get());
    }
}
