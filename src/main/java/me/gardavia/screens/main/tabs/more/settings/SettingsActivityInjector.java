/*
 * Gives a SettingsActivity its FingerprintSetupLifecycleObserver. injectMembers reads one observer
 * from the provider and hands it to the static setter, which assigns the activity field.
 */
package me.gardavia.screens.main.tabs.more.settings;

import dagger.MembersInjector;
import javax.inject.Provider;
import me.gardavia.screens.common.lifecycle.FingerprintSetupLifecycleObserver;

public final class SettingsActivityInjector implements MembersInjector<SettingsActivity> {
    private final Provider<FingerprintSetupLifecycleObserver> fingerprintObserverProvider;

    public SettingsActivityInjector(
            Provider<FingerprintSetupLifecycleObserver> fingerprintObserverProvider){

        this.fingerprintObserverProvider = fingerprintObserverProvider;
    }

    @Override
    public void injectMembers(SettingsActivity instance) {
        injectFingerprintObserver(instance, fingerprintObserverProvider.get());
    }

    /**
     * Can be called on its own with an observer obtained elsewhere; it stores exactly the value it
     * is given, with no check.
     */
    public static void injectFingerprintObserver(
            SettingsActivity instance, FingerprintSetupLifecycleObserver fingerprintObserver) {
        instance.fingerprintObserver = fingerprintObserver;
    }
}
