/*
 * Creates an AccountConverter from a ServiceRepository and an OldDataCache. Both providers are
 * read when get runs, and each call returns a new converter.
 */
package me.gardavia.domain.papers.converters;

import dagger.internal.Factory;
import javax.inject.Provider;
import me.gardavia.di2.OldDataCache;
import me.gardavia.repository.local.db.services.ServiceRepository;

/**
 * Supplies AccountConverter, which ConverterRegistryFactory also takes as its fourth dependency.
 */
public final class AccountConverterFactory implements Factory<AccountConverter> {
  private final Provider<ServiceRepository> paperCache;

  private final Provider<OldDataCache> imageLoader;

  public AccountConverterFactory(Provider<ServiceRepository> paperCache,
      Provider<OldDataCache> imageLoader) {
    this.paperCache = paperCache;
    this.imageLoader = imageLoader;
  }

  public static AccountConverterFactory create(
      Provider<ServiceRepository> paperCache, Provider<OldDataCache> imageLoader) {
    return new AccountConverterFactory(paperCache, imageLoader);
  }

  /**
   * Nothing is kept between calls, so a caller that asks twice receives two converters. The two
   * converters still share whatever objects the providers return.
   */
  @Override
  public AccountConverter get() {
    return new AccountConverter(paperCache.get(), imageLoader.get());
  }
}
