/*
 * Produces a DirectoryFileStore from a Context via AppModule.createConfigFileStore. get() resolves
 * the Context on every call and routes through provideStorage, whose null check throws a
 * NullPointerException instead of returning null. ProvideManagerFactory takes a DirectoryFileStore
 * as its third ConfigRepository argument.
 */
package me.gardavia.di.modules;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import me.gardavia.data.files.DirectoryFileStore;

public final class ProvideStorageFactory implements Factory<DirectoryFileStore> {
    private final Provider<Context> contextProvider;

    public ProvideStorageFactory(Provider<Context> contextProvider) {
        this.contextProvider = contextProvider;
    }

    public static ProvideStorageFactory create(Provider<Context> contextProvider) {
        return new ProvideStorageFactory(contextProvider);
    }

    public static DirectoryFileStore provideStorage(Context context) {
        return Preconditions.checkNotNull(AppModule.createConfigFileStore(context), "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public DirectoryFileStore get() {
        return provideStorage(contextProvider.get());
    }
}
