package me.gardavia;

import org.junit.runner.Description;
import org.junit.runner.notification.RunListener;

/**
 * Puts the device key store stand-in in place before any test runs (surefire's listener, app/pom.xml): every
 * Robolectric test creates the app (me.gardavia.App), whose onCreate reads a key kept in "AndroidKeyStore".
 */
public class KeyStoreStandInListener extends RunListener {
    @Override
    public void testRunStarted(Description description) {
        AndroidKeyStoreStandIn.install();
    }
}
