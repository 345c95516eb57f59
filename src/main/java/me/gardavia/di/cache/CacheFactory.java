/*
 * Supplies a DocumentsRepository built around a PaperContactApi by calling its constructor
 * directly, with no module method and no null check.
 */
package me.gardavia.di.cache;

import dagger.internal.Factory;

import javax.inject.Provider;

import me.gardavia.remote.api2.service.contact.PaperContactApi;

public final class CacheFactory implements Factory<DocumentsRepository> {
    private final Provider<PaperContactApi> cacheProvider;

    public CacheFactory(Provider<PaperContactApi> cacheProvider) {
        this.cacheProvider = cacheProvider;
    }

    public static CacheFactory create(Provider<PaperContactApi> cacheProvider) {
        return new CacheFactory(cacheProvider);
    }

    @Override
    public DocumentsRepository get() {
        // A new repository is made on every call, each wrapping whatever PaperContactApi the
        // provider returns at that moment.
        return new DocumentsRepository(cacheProvider.get());
    }
}
