package me.gardavia.screens.auth.signin.pinentry;

import dagger.internal.Factory;
import javax.inject.Provider;
import me.gardavia.orders.Preferences;
import me.gardavia.domain.auth.AuthInteractor;

/**
 * Two separate Preferences providers are kept, and they may yield different instances.
 */
public final class PinEntryPresenterProvider implements Factory<PinEntryViewModel> {
    private final Provider<AuthInteractor> authProvider;

    private final Provider<Preferences> settingsProvider;

    private final Provider<Preferences> settingsProvider2;

    public PinEntryPresenterProvider(
            Provider<AuthInteractor> authProvider,
            Provider<Preferences> settingsProvider,
            Provider<Preferences> settingsProvider2) {

        this.authProvider = authProvider;
        this.settingsProvider = settingsProvider;
        this.settingsProvider2 = settingsProvider2;
    }

    public static PinEntryPresenterProvider create(
            Provider<AuthInteractor> authProvider,
            Provider<Preferences> settingsProvider,
            Provider<Preferences> settingsProvider2) {

        return new PinEntryPresenterProvider(authProvider, settingsProvider, settingsProvider2);
    }

    @Override
    public PinEntryViewModel get() {

        // settingsProvider feeds the second argument and settingsProvider2 the third. Both have
        // the same type, so swapping them would still compile.
        return new PinEntryViewModel(
                authProvider.get(), settingsProvider.get(), settingsProvider2.get());
    }
}
