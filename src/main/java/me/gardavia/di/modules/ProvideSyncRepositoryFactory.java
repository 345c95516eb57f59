/*
 * Builds a PaperDecryptor via AppModule.createLegacyDataFormatAlt from a DataCipher, a
 * ConfigFacade, a PaperConverter and a FolderLabelConverter. Its signatures match
 * ProvideSyncManagerFactory one for one and only the module method differs, so swapping the two
 * factories in wiring changes which module method builds the PaperDecryptor. Each get() resolves
 * all four providers afresh and passes them through provideSyncRepository, whose null check throws
 * a NullPointerException on a null result.
 */
package me.gardavia.di.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import me.gardavia.domain.sync.FolderLabelConverter;
import me.gardavia.encryption.DataCipher;
import me.gardavia.legacy.load.PaperConverter;
import me.gardavia.legacy.load.PaperDecryptor;
import me.gardavia.model.ConfigFacade;

public final class ProvideSyncRepositoryFactory implements Factory<PaperDecryptor> {
    /**
     * If cryptoProvider is bound to ProvideCipherFactory, the cipher comes from createDataEncoder.
     * If it is bound to ProvideCipherStoreFactory, the cipher comes from createLegacyDataEncoder.
     */
    private final Provider<DataCipher> cryptoProvider;
    private final Provider<ConfigFacade> storageProvider;
    private final Provider<PaperConverter> keyProvider;
    private final Provider<FolderLabelConverter> syncProvider;

    public ProvideSyncRepositoryFactory(Provider<DataCipher> cryptoProvider, Provider<ConfigFacade> storageProvider, Provider<PaperConverter> keyProvider, Provider<FolderLabelConverter> syncProvider) {
        this.cryptoProvider = cryptoProvider;
        this.storageProvider = storageProvider;
        this.keyProvider = keyProvider;
        this.syncProvider = syncProvider;
    }

    public static ProvideSyncRepositoryFactory create(Provider<DataCipher> cryptoProvider, Provider<ConfigFacade> storageProvider, Provider<PaperConverter> keyProvider, Provider<FolderLabelConverter> syncProvider) {
        return new ProvideSyncRepositoryFactory(cryptoProvider, storageProvider, keyProvider, syncProvider);
    }

    public static PaperDecryptor provideSyncRepository(DataCipher crypto, ConfigFacade storage, PaperConverter key, FolderLabelConverter sync) {
        return Preconditions.checkNotNull(AppModule.createLegacyDataFormatAlt(crypto, storage, key, sync), "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public PaperDecryptor get() {
        return provideSyncRepository(cryptoProvider.get(), storageProvider.get(), keyProvider.get(), syncProvider.get());
    }
}
