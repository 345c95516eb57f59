/*
 * Assigns fingerprint lifecycle observers straight to the activity's fields, one setter per
 * observer.
 */
package me.gardavia.screens.auth.signin.passwordentry;

import me.gardavia.screens.common.lifecycle.FingerprintEntryLifecycleObserver;
import me.gardavia.screens.common.lifecycle.FingerprintSetupLifecycleObserver;

public final class PasswordEntryActivity_MembersInjector {
    public static void injectEntryObserver(
            PasswordEntryActivity instance, FingerprintEntryLifecycleObserver entryObserver) {
        instance.fingerprintEntryLifecycleObserver = entryObserver;
    }

    /**
     * This setter touches only the setup field, so the two setters are independent and may run in
     * either order.
     */
    public static void injectSetupObserver(
            PasswordEntryActivity instance, FingerprintSetupLifecycleObserver setupObserver) {
        instance.fingerprintSetupLifecycleObserver = setupObserver;
    }
}
