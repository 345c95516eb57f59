/*
 * Writes the given DeeplinkIntentBuilder straight into the activity's field, with no checks.
 */
package me.gardavia.screens.start.splash;

import me.gardavia.g.auth.DeeplinkIntentBuilder;

public final class SplashActivityMembersInjector {
    public static void injectDeeplinkIntentBuilder(SplashActivity instance, DeeplinkIntentBuilder deeplinkIntentBuilder) {
        instance.deeplinkIntentBuilder = deeplinkIntentBuilder;
    }
}
