/*
 * Fills the fingerprintAuthHelper field of a ChangePassActivity. injectMembers takes one
 * FingerprintAuthHelper from the provider and passes it to the static setter, which can also be
 * called alone with a value obtained elsewhere.
 */
package me.gardavia.screens.main.tabs.more.changepass;

import dagger.MembersInjector;
import javax.inject.Provider;
import me.gardavia.db.auth.FingerprintAuthHelper;

public final class ChangePassActivityInjector implements MembersInjector<ChangePassActivity> {
    private final Provider<FingerprintAuthHelper> fingerprintAuthHelperProvider;

    public ChangePassActivityInjector(Provider<FingerprintAuthHelper> fingerprintAuthHelperProvider){
        this.fingerprintAuthHelperProvider = fingerprintAuthHelperProvider;
    }

    @Override
    public void injectMembers(ChangePassActivity instance) {
        injectFingerprintAuthHelper(instance, fingerprintAuthHelperProvider.get());
    }

    public static void injectFingerprintAuthHelper(
            ChangePassActivity instance, FingerprintAuthHelper fingerprintAuthHelper
    ) {
        // This assignment compiles only if the field is visible from this package.
        instance.fingerprintAuthHelper = fingerprintAuthHelper;
    }
}
