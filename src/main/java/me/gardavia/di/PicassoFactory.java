/*
 * Dagger factory for the Picasso instance. It holds five providers, one for each input: a Context,
 * a BlobRepository, a Cache, a BadgeRequestTransformer and an OkHttpClient. On get() it resolves
 * all five and passes them to createPicasso through the static providePicasso. No Picasso is
 * cached here, so reuse across injections depends on the scoping around this factory.
 */
package me.gardavia.di;

import android.content.Context;
import com.squareup.picasso.Cache;
import com.squareup.picasso.Picasso;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import okhttp3.OkHttpClient;
import me.gardavia.helpers.BadgeRequestTransformer;
import me.gardavia.repository.local.files.blob.BlobRepository;

public final class PicassoFactory implements Factory<Picasso> {
    private final Provider<Context> contextProvider;

    /**
     * Source of the BlobRepository forwarded to createPicasso.
     */
    private final Provider<BlobRepository> blobStoreProvider;

    private final Provider<Cache> downloaderProvider;

    /**
     * Source of the BadgeRequestTransformer forwarded to createPicasso.
     */
    private final Provider<BadgeRequestTransformer> preferencesProvider;

    private final Provider<OkHttpClient> clientProvider;

    public PicassoFactory(
            Provider<Context> contextProvider,
            Provider<BlobRepository> blobStoreProvider,
            Provider<Cache> downloaderProvider,
            Provider<BadgeRequestTransformer> preferencesProvider,
            Provider<OkHttpClient> clientProvider) {
        this.contextProvider = contextProvider;
        this.blobStoreProvider = blobStoreProvider;
        this.downloaderProvider = downloaderProvider;
        this.preferencesProvider = preferencesProvider;
        this.clientProvider = clientProvider;
    }

    /**
     * Static entry point equivalent to the constructor, taking the providers in the same order.
     */
    public static PicassoFactory create(
            Provider<Context> contextProvider,
            Provider<BlobRepository> blobStoreProvider,
            Provider<Cache> downloaderProvider,
            Provider<BadgeRequestTransformer> preferencesProvider,
            Provider<OkHttpClient> clientProvider) {
        return new PicassoFactory(
                contextProvider, blobStoreProvider, downloaderProvider, preferencesProvider, clientProvider);
    }

    /**
     * Static path that lets callers who already hold the five dependencies build a Picasso without
     * going through providers.
     */
    public static Picasso providePicasso(
            Context context,
            BlobRepository blobStore,
            Cache downloader,
            BadgeRequestTransformer preferences,
            OkHttpClient client) {
        Picasso picasso = ImageProviders.createPicasso(context, blobStore, downloader, preferences, client);
        // A null Picasso from createPicasso throws a NullPointerException with this message rather
        // than being injected.
        Preconditions.checkNotNull(picasso, "Cannot return null from a non-@Nullable @Provides method");
        return picasso;
    }

    @Override
    public Picasso get() {
        // Java evaluates arguments left to right, so the providers are queried in the order
        // context, blob repository, cache, transformer, client on each call.
        return providePicasso(
                contextProvider.get(),
                blobStoreProvider.get(),
                downloaderProvider.get(),
                preferencesProvider.get(),
                clientProvider.get());
    }
}
