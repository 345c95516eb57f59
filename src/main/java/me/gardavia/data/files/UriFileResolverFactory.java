/*
 * Supplies UriFileResolver instances to dependency injection: each get asks the FileCache provider
 * for a store and wraps it in a new resolver, so how long the store lives depends on that
 * provider's scope.
 */
package me.gardavia.data.files;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class UriFileResolverFactory implements Factory<UriFileResolver> {
  private final Provider<FileCache> localStoreProvider;

  public UriFileResolverFactory(Provider<FileCache> localStoreProvider) {
    this.localStoreProvider = localStoreProvider;
  }

  @Override
  public UriFileResolver get() {
    return new UriFileResolver(localStoreProvider.get());
  }

  public static UriFileResolverFactory create(Provider<FileCache> localStoreProvider) {
    return new UriFileResolverFactory(localStoreProvider);
  }
}
