package me.gardavia.domain.settings.backup;

import android.content.Context;

import com.google.gson.q;

import d.a.d_2;
import f.a.a_2;
import me.gardavia.papers.dao.PapersRepository;
import me.gardavia.services.factory.AppSettingsStore;
import me.gardavia.domain.sync.BlobDownloader;
import me.gardavia.repository.local.files.blob.BlobRepository;
import me.gardavia.encryption.DataCipher;

/**
 * Builds BackupManager2. BackupServiceFactory takes a provider of this type, so its output feeds
 * into BackupManager.
 */
public final class BackupFactory implements d_2<BackupManager2> {
    private final a_2<Context> contextProvider;
    private final a_2<q> gsonProvider;
    private final a_2<DataCipher> cryptoProvider;
    private final a_2<PapersRepository> preferencesProvider;
    private final a_2<BlobRepository> blobProvider;
    private final a_2<BlobDownloader> syncProvider;
    private final a_2<AppSettingsStore> keyProvider;

    /**
     * Field names do not match the held types: keyProvider holds the AppSettingsStore provider and
     * preferencesProvider holds the PapersRepository provider.
     */
    public BackupFactory(a_2<Context> contextProvider, a_2<q> gsonProvider, a_2<DataCipher> cryptoProvider, a_2<PapersRepository> preferencesProvider, a_2<BlobRepository> blobProvider, a_2<BlobDownloader> syncProvider, a_2<AppSettingsStore> keyProvider) {
        this.contextProvider = contextProvider;
        this.gsonProvider = gsonProvider;
        this.cryptoProvider = cryptoProvider;
        this.preferencesProvider = preferencesProvider;
        this.blobProvider = blobProvider;
        this.syncProvider = syncProvider;
        this.keyProvider = keyProvider;
    }

    public static BackupFactory create(a_2<Context> contextProvider, a_2<q> gsonProvider, a_2<DataCipher> cryptoProvider, a_2<PapersRepository> preferencesProvider, a_2<BlobRepository> blobProvider, a_2<BlobDownloader> syncProvider, a_2<AppSettingsStore> keyProvider) {
        return new BackupFactory(contextProvider, gsonProvider, cryptoProvider, preferencesProvider, blobProvider, syncProvider, keyProvider);
    }

    @Override
    public BackupManager2 get() {
        // Returns a new BackupManager2 on every call. BlobDownloader is the type that
        // SyncRequestFactory produces.
        return new BackupManager2(this.contextProvider.get(), this.gsonProvider.get(), this.cryptoProvider.get(), this.preferencesProvider.get(), this.blobProvider.get(), this.syncProvider.get(), this.keyProvider.get());
    }
}
