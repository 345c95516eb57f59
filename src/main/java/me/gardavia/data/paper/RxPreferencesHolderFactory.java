/*
 * Dagger factory that builds an RxPreferencesHolder from two Preferences providers and one
 * KeyStoreManagers provider. It asks each provider again on every get call, so the factory itself
 * caches no instance.
 */
package me.gardavia.data.paper;

import dagger.internal.Factory;
import javax.inject.Provider;
import me.gardavia.orders.Preferences;
import me.gardavia.crypto2.KeyStoreManagers;

public final class RxPreferencesHolderFactory implements Factory<RxPreferencesHolder> {
	private final Provider<Preferences> primarySettingsProvider;
	private final Provider<Preferences> secondarySettingsProvider;
	private final Provider<KeyStoreManagers> sourceProvider;

	public RxPreferencesHolderFactory(
			Provider<Preferences> primarySettingsProvider,
			Provider<Preferences> secondarySettingsProvider,
			Provider<KeyStoreManagers> sourceProvider) {
		this.primarySettingsProvider = primarySettingsProvider;
		this.secondarySettingsProvider = secondarySettingsProvider;
		this.sourceProvider = sourceProvider;
	}

	public static RxPreferencesHolderFactory create(
			Provider<Preferences> primarySettingsProvider,
			Provider<Preferences> secondarySettingsProvider,
			Provider<KeyStoreManagers> sourceProvider) {
		return new RxPreferencesHolderFactory(primarySettingsProvider, secondarySettingsProvider, sourceProvider);
	}

	@Override
	public RxPreferencesHolder get() {
		// Order matters here: both Preferences arguments share a type, so swapping the first two
		// providers would still compile but give the holder the wrong settings.
		return new RxPreferencesHolder(primarySettingsProvider.get(), secondarySettingsProvider.get(), sourceProvider.get());
	}
}
