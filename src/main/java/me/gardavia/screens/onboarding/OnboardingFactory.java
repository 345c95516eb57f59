/*
 * Builds an OnboardingViewModel backed by a Preferences instance, asking the stored provider for
 * it each time get is called.
 */
package me.gardavia.screens.onboarding;

import dagger.internal.Factory;
import javax.inject.Provider;
import me.gardavia.orders.Preferences;

public final class OnboardingFactory implements Factory<OnboardingViewModel> {
    private final Provider<Preferences> onboardingPrefs;

    public OnboardingFactory(Provider<Preferences> onboardingPrefs) {
        this.onboardingPrefs = onboardingPrefs;
    }

    public static OnboardingFactory create(Provider<Preferences> onboardingPrefs) {
        return new OnboardingFactory(onboardingPrefs);
    }

    @Override
    public OnboardingViewModel get() {
        // No instance is reused, so each call returns a separate view model.
        return new OnboardingViewModel(onboardingPrefs.get());
    }
}
