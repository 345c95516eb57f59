/*
 * Dagger factory for the Picasso Cache: get() reads a Context from its provider and passes it to
 * createPicassoCache.
 */
package me.gardavia.di;

import android.content.Context;
import com.squareup.picasso.Cache;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class DownloaderFactory implements Factory<Cache> {
  /**
   * Builds the Cache with createPicassoCache; nothing is kept here, so every get() creates
   * another.
   */
  public static Cache provideDownloader(Context context) {
    Cache downloader = ImageProviders.createPicassoCache(context);
    // A null cache throws a NullPointerException with this message here, keeping the non-null
    // @Provides contract.
    Preconditions.checkNotNull(downloader, "Cannot return null from a non-@Nullable @Provides method");
    return downloader;
  }

  @Override
  public Cache get() {
    // The Context provider is consulted on each call, not once at construction.
    return provideDownloader(contextProvider.get());
  }

  private final Provider<Context> contextProvider;

  public DownloaderFactory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  /**
   * Static entry point equivalent to the constructor.
   */
  public static DownloaderFactory create(Provider<Context> contextProvider) {
    return new DownloaderFactory(contextProvider);
  }
}
