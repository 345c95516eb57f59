package me.gardavia.screens.auth.signin.pinentry;

import dagger.MembersInjector;
import me.gardavia.screens.common.lifecycle.FingerprintEntryLifecycleObserver;

public final class PinEntryActivity_MembersInjector
        implements MembersInjector<PinEntryActivity> {
    /**
     * Assigns fingerprintEntryLifecycleObserver directly and replaces any observer set earlier.
     */
    public static void injectEntryObserver(
            PinEntryActivity instance, FingerprintEntryLifecycleObserver entryObserver) {
        instance.fingerprintEntryLifecycleObserver = entryObserver;
    }
}
