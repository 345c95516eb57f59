/*
 * Builds a LegacyImporter from a Context and a PaperDecryptor via AppModule.createScanStore,
 * resolving both providers on each get() and failing with a NullPointerException if the module
 * returns null. The factories shown that produce a PaperDecryptor, ProvideSyncManagerFactory and
 * ProvideSyncRepositoryFactory, each take a DataCipher. The DataCipher factories take a JNCryptor,
 * and the JNCryptor factories take a KeyDeriver.
 */
package me.gardavia.di.modules;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import me.gardavia.legacy.load.LegacyImporter;
import me.gardavia.legacy.load.PaperDecryptor;

public final class ProvideRepositoryFactory implements Factory<LegacyImporter> {
    private final Provider<Context> contextProvider;
    private final Provider<PaperDecryptor> dependencyProvider;

    public ProvideRepositoryFactory(Provider<Context> contextProvider, Provider<PaperDecryptor> dependencyProvider) {
        this.contextProvider = contextProvider;
        this.dependencyProvider = dependencyProvider;
    }

    public static ProvideRepositoryFactory create(Provider<Context> contextProvider, Provider<PaperDecryptor> dependencyProvider) {
        return new ProvideRepositoryFactory(contextProvider, dependencyProvider);
    }

    public static LegacyImporter provideRepository(Context context, PaperDecryptor dependency) {
        return Preconditions.checkNotNull(AppModule.createScanStore(context, dependency), "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public LegacyImporter get() {
        // Context is resolved before the PaperDecryptor, following the argument order.
        return provideRepository(contextProvider.get(), dependencyProvider.get());
    }
}
