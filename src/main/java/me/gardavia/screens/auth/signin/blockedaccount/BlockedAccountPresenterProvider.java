/*
 * Supplies BlockedAccountViewModel instances to Dagger. The providers for ResourceManager,
 * PassEntryLockout and AuthInteractor are stored by the constructor, or by the static create
 * shortcut. They are only queried when get runs, and each get call passes the three values, in
 * that order, to a new view model.
 */
package me.gardavia.screens.auth.signin.blockedaccount;

import dagger.internal.Factory;
import javax.inject.Provider;
import me.gardavia.di.modules.ResourceManager;
import me.gardavia.domain.auth.AuthInteractor;
import me.gardavia.domain.auth.PassEntryLockout;

public final class BlockedAccountPresenterProvider implements Factory<BlockedAccountViewModel> {
    private final Provider<ResourceManager> resourceManagerProvider;

    private final Provider<PassEntryLockout> passEntryLockoutProvider;

    private final Provider<AuthInteractor> authProvider;

    public BlockedAccountPresenterProvider(
            Provider<ResourceManager> resourceManagerProvider,
            Provider<PassEntryLockout> passEntryLockoutProvider,
            Provider<AuthInteractor> authProvider) {

        this.resourceManagerProvider = resourceManagerProvider;
        this.passEntryLockoutProvider = passEntryLockoutProvider;
        this.authProvider = authProvider;
    }

    public static BlockedAccountPresenterProvider create(
            Provider<ResourceManager> resourceManagerProvider,
            Provider<PassEntryLockout> passEntryLockoutProvider,
            Provider<AuthInteractor> authProvider) {

        return new BlockedAccountPresenterProvider(
                resourceManagerProvider, passEntryLockoutProvider, authProvider);
    }

    @Override
    public BlockedAccountViewModel get() {

        // Nothing is cached: two calls give two view models, each holding whatever instances the
        // providers return at that moment.
        return new BlockedAccountViewModel(
                resourceManagerProvider.get(), passEntryLockoutProvider.get(), authProvider.get());
    }
}
