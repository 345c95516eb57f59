/*
 * Creates GreetingViewModel instances from providers for Preferences, a PhoneNumberSubmitter, a
 * ConfigFacade and IndexingFlags. The factory stores the providers as given and resolves all four
 * on each get call, returning a fresh view model each time.
 */
package me.gardavia.screens.start.greeting;

import dagger.internal.Factory;
import javax.inject.Provider;
import me.gardavia.model.ConfigFacade;
import me.gardavia.orders.Preferences;
import me.gardavia.domain.auth.PhoneNumberSubmitter;
import me.gardavia.indexing.IndexingFlags;

public final class GreetingFactory implements Factory<GreetingViewModel> {
    private final Provider<Preferences> preferencesProvider;

    private final Provider<PhoneNumberSubmitter> phoneNumberSubmitterProvider;

    private final Provider<ConfigFacade> configFacadeProvider;

    private final Provider<IndexingFlags> indexingFlagsProvider;

    /**
     * Only stores the providers. A null one is not rejected here and would surface as a
     * NullPointerException in get.
     */
    public GreetingFactory(Provider<Preferences> preferencesProvider,
            Provider<PhoneNumberSubmitter> phoneNumberSubmitterProvider, Provider<ConfigFacade> configFacadeProvider,
            Provider<IndexingFlags> indexingFlagsProvider) {
        this.preferencesProvider = preferencesProvider;
        this.phoneNumberSubmitterProvider = phoneNumberSubmitterProvider;
        this.configFacadeProvider = configFacadeProvider;
        this.indexingFlagsProvider = indexingFlagsProvider;
    }

    public static GreetingFactory create(Provider<Preferences> preferencesProvider,
            Provider<PhoneNumberSubmitter> phoneNumberSubmitterProvider, Provider<ConfigFacade> configFacadeProvider,
            Provider<IndexingFlags> indexingFlagsProvider) {
        return new GreetingFactory(preferencesProvider, phoneNumberSubmitterProvider, configFacadeProvider, indexingFlagsProvider);
    }

    @Override
    public GreetingViewModel get() {
        // The four values are requested in argument order, preferences first and indexing flags
        // last, matching the view model constructor's parameters.
        return new GreetingViewModel(preferencesProvider.get(), phoneNumberSubmitterProvider.get(), configFacadeProvider.get(),
                indexingFlagsProvider.get());
    }
}
