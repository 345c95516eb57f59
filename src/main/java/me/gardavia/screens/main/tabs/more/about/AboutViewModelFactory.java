/*
 * Produces AboutViewModel objects from three providers: configuration, agreement URIs and store
 * intents. The providers are captured once and read again on each get, which passes their values
 * in constructor order to a new view model.
 */
package me.gardavia.screens.main.tabs.more.about;

import dagger.internal.Factory;
import javax.inject.Provider;
import me.gardavia.c.license.AgreementUriResolver;
import me.gardavia.model.ConfigFacade;
import me.gardavia.screens.common.StoreIntentFactory;

public final class AboutViewModelFactory implements Factory<AboutViewModel> {
    private final Provider<ConfigFacade> configFacadeProvider;
    private final Provider<AgreementUriResolver> agreementUriResolverProvider;
    private final Provider<StoreIntentFactory> storeIntentFactoryProvider;

    public AboutViewModelFactory(
            Provider<ConfigFacade> configFacadeProvider,
            Provider<AgreementUriResolver> agreementUriResolverProvider,
            Provider<StoreIntentFactory> storeIntentFactoryProvider){

        this.configFacadeProvider = configFacadeProvider;
        this.agreementUriResolverProvider = agreementUriResolverProvider;
        this.storeIntentFactoryProvider = storeIntentFactoryProvider;
    }

    /**
     * Equivalent to calling the constructor with the three providers in the same order.
     */
    public static AboutViewModelFactory create(
            Provider<ConfigFacade> configFacadeProvider,
            Provider<AgreementUriResolver> agreementUriResolverProvider,
            Provider<StoreIntentFactory> storeIntentFactoryProvider){

        return new AboutViewModelFactory(configFacadeProvider, agreementUriResolverProvider,storeIntentFactoryProvider);
    }

    @Override
    public AboutViewModel get() {
        // Java evaluates arguments left to right, so the ConfigFacade is fetched first, then the
        // AgreementUriResolver, then the StoreIntentFactory.
        return new AboutViewModel(
                configFacadeProvider.get(),
                agreementUriResolverProvider.get(),
                storeIntentFactoryProvider.get()
        );
    }
}
