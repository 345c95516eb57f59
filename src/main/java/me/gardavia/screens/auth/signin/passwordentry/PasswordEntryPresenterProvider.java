/*
 * Supplies PasswordEntryViewModel instances to Dagger from seven stored providers. Construction,
 * directly or through create, only records the providers. get resolves all seven at call time and
 * passes them to a new view model, in the same order as the fields are declared. No value is
 * cached between calls.
 */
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

public final class PasswordEntryPresenterProvider implements Factory<PasswordEntryViewModel> {
    private final Provider<AuthInteractor> authProvider;

    private final Provider<Preferences> preferencesProvider;

    private final Provider<PassEntryLockout> passEntryLockoutProvider;

    private final Provider<KeyStoreManagers> cryptoProvider;

    /**
     * This provider yields a ConfigFacade, a different type from the Preferences that
     * preferencesProvider yields; the two are not interchangeable.
     */
    private final Provider<ConfigFacade> settingsProvider;

    private final Provider<InvalidPaperRepairer> papersProvider;

    private final Provider<DeeplinkIntentBuilder> deeplinkIntentBuilderProvider;

    /**
     * Parameters are stored as given with no null checks, so a null provider only fails when get
     * calls it.
     */
    public PasswordEntryPresenterProvider(
            Provider<AuthInteractor> authProvider,
            Provider<Preferences> preferencesProvider,
            Provider<PassEntryLockout> passEntryLockoutProvider,
            Provider<KeyStoreManagers> cryptoProvider,
            Provider<ConfigFacade> settingsProvider,
            Provider<InvalidPaperRepairer> papersProvider,
            Provider<DeeplinkIntentBuilder> deeplinkIntentBuilderProvider) {

        this.authProvider = authProvider;
        this.preferencesProvider = preferencesProvider;
        this.passEntryLockoutProvider = passEntryLockoutProvider;
        this.cryptoProvider = cryptoProvider;
        this.settingsProvider = settingsProvider;
        this.papersProvider = papersProvider;
        this.deeplinkIntentBuilderProvider = deeplinkIntentBuilderProvider;
    }

    public static PasswordEntryPresenterProvider create(
            Provider<AuthInteractor> authProvider,
            Provider<Preferences> preferencesProvider,
            Provider<PassEntryLockout> passEntryLockoutProvider,
            Provider<KeyStoreManagers> cryptoProvider,
            Provider<ConfigFacade> settingsProvider,
            Provider<InvalidPaperRepairer> papersProvider,
            Provider<DeeplinkIntentBuilder> deeplinkIntentBuilderProvider) {

        return new PasswordEntryPresenterProvider(
                authProvider,
                preferencesProvider,
                passEntryLockoutProvider,
                cryptoProvider,
                settingsProvider,
                papersProvider,
                deeplinkIntentBuilderProvider);
    }

    @Override
    public PasswordEntryViewModel get() {

        // The argument order must line up with the PasswordEntryViewModel constructor:
        // AuthInteractor, Preferences, PassEntryLockout, KeyStoreManagers, ConfigFacade,
        // InvalidPaperRepairer, then DeeplinkIntentBuilder. For example, moving
        // cryptoProvider.get() after settingsProvider.get() would change which position each value
        // fills.
        return new PasswordEntryViewModel(
                authProvider.get(),
                preferencesProvider.get(),
                passEntryLockoutProvider.get(),
                cryptoProvider.get(),
                settingsProvider.get(),
                papersProvider.get(),
                deeplinkIntentBuilderProvider.get());
    }
}
