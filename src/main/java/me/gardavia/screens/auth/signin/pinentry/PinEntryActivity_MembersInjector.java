/*
 * Stores the given FingerprintEntryLifecycleObserver directly in the activity's
 * fingerprintEntryLifecycleObserver field, with no null check.
 */
package me.gardavia.screens.auth.signin.pinentry;

import me.gardavia.screens.common.lifecycle.FingerprintEntryLifecycleObserver;

public final class PinEntryActivity_MembersInjector {
    public static void injectEntryObserver(
            PinEntryActivity instance, FingerprintEntryLifecycleObserver entryObserver) {
        instance.fingerprintEntryLifecycleObserver = entryObserver;
    }
}
