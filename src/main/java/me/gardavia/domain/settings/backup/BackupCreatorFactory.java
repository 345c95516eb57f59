/*
 * Keeps seven providers and assembles a BackupCreator from them whenever get() is called. Each
 * dependency goes over in the order the BackupCreator constructor declares. The resulting
 * BackupCreator reads papers from the PapersRepository and file bytes from the BlobRepository, and
 * encrypts with the DataCipher. It asks the AppSettingsStore whether CVC and PIN stay in the
 * snapshot.
 */
package me.gardavia.domain.settings.backup;

import android.content.Context;

import com.google.gson.Gson;

import dagger.internal.Factory;
import javax.inject.Provider;
import me.gardavia.papers.dao.PapersRepository;
import me.gardavia.services.factory.AppSettingsStore;
import me.gardavia.domain.sync.BlobDownloader;
import me.gardavia.repository.local.files.blob.BlobRepository;
import me.gardavia.encryption.DataCipher;

/**
 * Builds BackupCreator. BackupManagerFactory takes a provider of this type, so its output feeds
 * into BackupManager.
 */
public final class BackupCreatorFactory implements Factory<BackupCreator> {
    /**
     * BackupCreator uses this Context for its cache directory, where the temporary BACKUP folder
     * is deleted and recreated on each backup.
     */
    private final Provider<Context> contextProvider;
    /**
     * BackupCreator uses this Gson to parse the storage's existing metadata list and to write it
     * back with the new entry.
     */
    private final Provider<Gson> gsonProvider;
    /**
     * cryptoProvider holds the DataCipher. It encrypts the papers entry and each blob entry
     * separately, and hashes the password stored in the metadata entry.
     */
    private final Provider<DataCipher> cryptoProvider;
    private final Provider<PapersRepository> preferencesProvider;
    private final Provider<BlobRepository> blobProvider;
    /**
     * syncProvider holds the BlobDownloader. BackupCreator waits on it to fetch blobs that are
     * missing locally but have a server uid, before writing the snapshot.
     */
    private final Provider<BlobDownloader> syncProvider;
    private final Provider<AppSettingsStore> keyProvider;

    /**
     * Field names do not match the held types: keyProvider holds the AppSettingsStore provider and
     * preferencesProvider holds the PapersRepository provider.
     */
    public BackupCreatorFactory(Provider<Context> contextProvider, Provider<Gson> gsonProvider, Provider<DataCipher> cryptoProvider, Provider<PapersRepository> preferencesProvider, Provider<BlobRepository> blobProvider, Provider<BlobDownloader> syncProvider, Provider<AppSettingsStore> keyProvider) {
        this.contextProvider = contextProvider;
        this.gsonProvider = gsonProvider;
        this.cryptoProvider = cryptoProvider;
        this.preferencesProvider = preferencesProvider;
        this.blobProvider = blobProvider;
        this.syncProvider = syncProvider;
        this.keyProvider = keyProvider;
    }

    /**
     * Takes the same seven providers in the constructor's order and returns a new factory each
     * call.
     */
    public static BackupCreatorFactory create(Provider<Context> contextProvider, Provider<Gson> gsonProvider, Provider<DataCipher> cryptoProvider, Provider<PapersRepository> preferencesProvider, Provider<BlobRepository> blobProvider, Provider<BlobDownloader> syncProvider, Provider<AppSettingsStore> keyProvider) {
        return new BackupCreatorFactory(contextProvider, gsonProvider, cryptoProvider, preferencesProvider, blobProvider, syncProvider, keyProvider);
    }

    @Override
    public BackupCreator get() {
        // Returns a new BackupCreator on every call. BlobDownloader is the type that
        // BlobDownloaderFactory produces.
        return new BackupCreator(this.contextProvider.get(), this.gsonProvider.get(), this.cryptoProvider.get(), this.preferencesProvider.get(), this.blobProvider.get(), this.syncProvider.get(), this.keyProvider.get());
    }
}
