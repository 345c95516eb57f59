package me.gardavia.screens.auth.signin.passwordentry;

import dagger.internal.Factory;
import javax.inject.Provider;
import me.gardavia.model.ConfigFacade;
import me.gardavia.orders.Preferences;
import me.gardavia.crypto2.KeyStoreManagers;
import me.gardavia.domain.auth.AuthInteractor;
import me.gardavia.domain.auth.PassEntryLockout;
import me.gardavia.domain.papers.InvalidPaperRepairer;
import me.gardavia.g.auth.DeeplinkIntentBuilder;

/**
 * Supplies a new PasswordEntryViewModel on each get(), built from seven providers held since
 * construction.
 */
public final class PasswordEntryPresenterProvider implements Factory<PasswordEntryViewModel> {
    private final Provider<AuthInteractor> authProvider;

    private final Provider<Preferences> accountProvider;

    private final Provider<PassEntryLockout> authUseCaseProvider;

    private final Provider<KeyStoreManagers> cryptoProvider;

    private final Provider<ConfigFacade> settingsProvider;

    private final Provider<InvalidPaperRepairer> papersProvider;

    private final Provider<DeeplinkIntentBuilder> analyticsProvider;

    /**
     * The constructor only stores the providers. Nothing is resolved until get(), so building this
     * object creates none of the dependencies.
     */
    public PasswordEntryPresenterProvider(
            Provider<AuthInteractor> authProvider,
            Provider<Preferences> accountProvider,
            Provider<PassEntryLockout> authUseCaseProvider,
            Provider<KeyStoreManagers> cryptoProvider,
            Provider<ConfigFacade> settingsProvider,
            Provider<InvalidPaperRepairer> papersProvider,
            Provider<DeeplinkIntentBuilder> analyticsProvider) {

        this.authProvider = authProvider;
        this.accountProvider = accountProvider;
        this.authUseCaseProvider = authUseCaseProvider;
        this.cryptoProvider = cryptoProvider;
        this.settingsProvider = settingsProvider;
        this.papersProvider = papersProvider;
        this.analyticsProvider = analyticsProvider;
    }

    public static PasswordEntryPresenterProvider create(
            Provider<AuthInteractor> authProvider,
            Provider<Preferences> accountProvider,
            Provider<PassEntryLockout> authUseCaseProvider,
            Provider<KeyStoreManagers> cryptoProvider,
            Provider<ConfigFacade> settingsProvider,
            Provider<InvalidPaperRepairer> papersProvider,
            Provider<DeeplinkIntentBuilder> analyticsProvider) {

        return new PasswordEntryPresenterProvider(
                authProvider,
                accountProvider,
                authUseCaseProvider,
                cryptoProvider,
                settingsProvider,
                papersProvider,
                analyticsProvider);
    }

    /**
     * Each provider is queried once per call, in the view model's constructor order:
     * AuthInteractor, Preferences, PassEntryLockout, KeyStoreManagers, ConfigFacade,
     * InvalidPaperRepairer, DeeplinkIntentBuilder.
     */
    @Override
    public PasswordEntryViewModel get() {

        return new PasswordEntryViewModel(
                authProvider.get(),
                accountProvider.get(),
                authUseCaseProvider.get(),
                cryptoProvider.get(),
                settingsProvider.get(),
                papersProvider.get(),
                analyticsProvider.get());
    }
}
