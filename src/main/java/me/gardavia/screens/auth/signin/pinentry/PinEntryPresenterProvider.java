/*
 * Supplies PinEntryViewModel instances to Dagger from an AuthInteractor provider and two separate
 * Preferences providers. The constructor and create only store them. get resolves all three on
 * each call and builds a new view model.
 */
package me.gardavia.screens.auth.signin.pinentry;

import dagger.internal.Factory;
import javax.inject.Provider;
import me.gardavia.orders.Preferences;
import me.gardavia.domain.auth.AuthInteractor;

public final class PinEntryPresenterProvider implements Factory<PinEntryViewModel> {
    private final Provider<AuthInteractor> authProvider;

    /**
     * Two fields share the Preferences type. Nothing here checks that they are bound to different
     * instances, so they may hand back the same object.
     */
    private final Provider<Preferences> appPreferencesProvider;

    private final Provider<Preferences> userPreferencesProvider;

    public PinEntryPresenterProvider(
            Provider<AuthInteractor> authProvider,
            Provider<Preferences> appPreferencesProvider,
            Provider<Preferences> userPreferencesProvider) {

        this.authProvider = authProvider;
        this.appPreferencesProvider = appPreferencesProvider;
        this.userPreferencesProvider = userPreferencesProvider;
    }

    /**
     * Order matters for the two Preferences parameters: create(auth, a, b) stores a as
     * appPreferencesProvider and b as userPreferencesProvider.
     */
    public static PinEntryPresenterProvider create(
            Provider<AuthInteractor> authProvider,
            Provider<Preferences> appPreferencesProvider,
            Provider<Preferences> userPreferencesProvider) {

        return new PinEntryPresenterProvider(authProvider, appPreferencesProvider, userPreferencesProvider);
    }

    @Override
    public PinEntryViewModel get() {

        // appPreferencesProvider feeds the second argument and userPreferencesProvider the third. Both have
        // the same type, so swapping them would still compile.
        return new PinEntryViewModel(
                authProvider.get(), appPreferencesProvider.get(), userPreferencesProvider.get());
    }
}
