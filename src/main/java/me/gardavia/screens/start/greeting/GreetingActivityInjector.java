/*
 * Assigns an IndexingFlags value to a GreetingActivity's featureToggleManager field, replacing
 * whatever the field held before.
 */
package me.gardavia.screens.start.greeting;

import me.gardavia.indexing.IndexingFlags;

public final class GreetingActivityInjector {
    public static void injectFeatureToggleManager(GreetingActivity instance, IndexingFlags featureToggleManager) {
        instance.featureToggleManager = featureToggleManager;
    }
}
