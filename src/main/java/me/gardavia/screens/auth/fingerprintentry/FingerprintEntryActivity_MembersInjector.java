/*
 * Stores the given FingerprintSetupLifecycleObserver directly in the activity's
 * fingerprintSetupLifecycleObserver field, replacing any earlier value, with no null check.
 */
package me.gardavia.screens.auth.fingerprintentry;

import me.gardavia.screens.common.lifecycle.FingerprintSetupLifecycleObserver;

public final class FingerprintEntryActivity_MembersInjector {
    public static void injectSetupObserver(
            FingerprintEntryActivity instance,
            FingerprintSetupLifecycleObserver fingerprintSetupLifecycleObserver) {
        instance.fingerprintSetupLifecycleObserver = fingerprintSetupLifecycleObserver;
    }
}
