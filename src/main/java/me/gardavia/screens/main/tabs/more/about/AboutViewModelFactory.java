package me.gardavia.screens.main.tabs.more.about;

import dagger.internal.Factory;
import javax.inject.Provider;
import me.gardavia.c.license.AgreementUriResolver;
import me.gardavia.model.ConfigFacade;
import me.gardavia.screens.common.StoreIntentFactory;

/**
 * Each get() creates a new AboutViewModel and pulls every dependency from its provider at that
 * moment.
 */
public final class AboutViewModelFactory implements Factory<AboutViewModel> {
    private final Provider<ConfigFacade> preferencesProvider;
    private final Provider<AgreementUriResolver> tokenProvider;
    private final Provider<StoreIntentFactory> navigatorProvider;

    public AboutViewModelFactory(
            Provider<ConfigFacade> preferencesProvider,
            Provider<AgreementUriResolver> tokenProvider,
            Provider<StoreIntentFactory> navigatorProvider){

        this.preferencesProvider = preferencesProvider;
        this.tokenProvider = tokenProvider;
        this.navigatorProvider = navigatorProvider;
    }

    public static AboutViewModelFactory create(
            Provider<ConfigFacade> preferencesProvider,
            Provider<AgreementUriResolver> tokenProvider,
            Provider<StoreIntentFactory> navigatorProvider){

        return new AboutViewModelFactory(preferencesProvider, tokenProvider,navigatorProvider);
    }

    @Override
    public AboutViewModel get() {
        // The order must match the AboutViewModel constructor: ConfigFacade, AgreementUriResolver,
        // StoreIntentFactory. The field names say nothing about these types.
        return new AboutViewModel(
                preferencesProvider.get(),
                tokenProvider.get(),
                navigatorProvider.get()
        );
    }
}
