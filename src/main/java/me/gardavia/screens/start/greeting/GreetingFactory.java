package me.gardavia.screens.start.greeting;

import dagger.internal.Factory;
import javax.inject.Provider;
import me.gardavia.model.ConfigFacade;
import me.gardavia.orders.Preferences;
import me.gardavia.domain.auth.PhoneNumberSubmitter;
import me.gardavia.indexing.IndexingFlags;

/**
 * Returns a new GreetingViewModel on every get(). Nothing is resolved when the factory itself is
 * built.
 */
public final class GreetingFactory implements Factory<GreetingViewModel> {
    private final Provider<Preferences> onboardingPrefs;

    private final Provider<PhoneNumberSubmitter> authManager;

    private final Provider<ConfigFacade> localDatabase;

    private final Provider<IndexingFlags> greetingNavigator;

    public GreetingFactory(Provider<Preferences> onboardingPrefs,
            Provider<PhoneNumberSubmitter> authManager, Provider<ConfigFacade> localDatabase,
            Provider<IndexingFlags> greetingNavigator) {
        this.onboardingPrefs = onboardingPrefs;
        this.authManager = authManager;
        this.localDatabase = localDatabase;
        this.greetingNavigator = greetingNavigator;
    }

    public static GreetingFactory create(Provider<Preferences> onboardingPrefs,
            Provider<PhoneNumberSubmitter> authManager, Provider<ConfigFacade> localDatabase,
            Provider<IndexingFlags> greetingNavigator) {
        return new GreetingFactory(onboardingPrefs, authManager, localDatabase, greetingNavigator);
    }

    @Override
    public GreetingViewModel get() {
        // Arguments follow GreetingViewModel's constructor: Preferences, PhoneNumberSubmitter,
        // ConfigFacade, IndexingFlags. Each provider is queried once per call.
        return new GreetingViewModel(onboardingPrefs.get(), authManager.get(), localDatabase.get(),
                greetingNavigator.get());
    }
}
