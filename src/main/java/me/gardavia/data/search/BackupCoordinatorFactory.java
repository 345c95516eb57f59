/*
 * Dagger factory for BackupCoordinator. It stores six providers when constructed and, on each get
 * call, asks all six for values and passes them to a new BackupCoordinator. Nothing is built until
 * get runs.
 */
package me.gardavia.data.search;

import android.content.Context;

import dagger.internal.Factory;
import javax.inject.Provider;
import me.gardavia.legacy.load.PaperDecryptor;
import me.gardavia.di2.NetworkChecker;
import me.gardavia.orders.Preferences;
import me.gardavia.encryption.DataCipher;

public final class BackupCoordinatorFactory implements Factory<BackupCoordinator> {
	private final Provider<Context> contextProvider;
	private final Provider<Preferences> settingsProvider;
	private final Provider<NetworkChecker> apiClientProvider;
	/**
	 * These two DataCipher providers share a type, so only their position tells them apart, and
	 * that order must be kept at every call site.
	 */
	private final Provider<DataCipher> remoteSourceProvider;
	private final Provider<DataCipher> localSourceProvider;
	private final Provider<PaperDecryptor> dispatcherProvider;

	public BackupCoordinatorFactory(
			Provider<Context> contextProvider,
			Provider<Preferences> settingsProvider,
			Provider<NetworkChecker> apiClientProvider,
			Provider<DataCipher> remoteSourceProvider,
			Provider<DataCipher> localSourceProvider,
			Provider<PaperDecryptor> dispatcherProvider) {
		this.contextProvider = contextProvider;
		this.settingsProvider = settingsProvider;
		this.apiClientProvider = apiClientProvider;
		this.remoteSourceProvider = remoteSourceProvider;
		this.localSourceProvider = localSourceProvider;
		this.dispatcherProvider = dispatcherProvider;
	}

	public static BackupCoordinatorFactory create(
			Provider<Context> contextProvider,
			Provider<Preferences> settingsProvider,
			Provider<NetworkChecker> apiClientProvider,
			Provider<DataCipher> remoteSourceProvider,
			Provider<DataCipher> localSourceProvider,
			Provider<PaperDecryptor> dispatcherProvider) {
		return new BackupCoordinatorFactory(contextProvider, settingsProvider, apiClientProvider, remoteSourceProvider, localSourceProvider, dispatcherProvider);
	}

	@Override
	public BackupCoordinator get() {
		// Each call builds a new BackupCoordinator; whether its dependencies are new or shared
		// depends on the providers passed in.
		return new BackupCoordinator(contextProvider.get(), settingsProvider.get(), apiClientProvider.get(), remoteSourceProvider.get(), localSourceProvider.get(), dispatcherProvider.get());
	}
}
