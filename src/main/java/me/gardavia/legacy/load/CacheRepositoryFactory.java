/*
 * Dagger factory that builds a new PaperConverter on every get() call. Each call pulls a
 * KindIdResolver from the injected provider at that moment, so no resolver is cached by the
 * factory itself.
 */
package me.gardavia.legacy.load;

import me.gardavia.formsync.KindIdResolver;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CacheRepositoryFactory implements Factory<PaperConverter> {
  private final Provider<KindIdResolver> provider;

  public CacheRepositoryFactory(Provider<KindIdResolver> provider) {
    this.provider = provider;
  }

  public static CacheRepositoryFactory create(Provider<KindIdResolver> provider) {
    return new CacheRepositoryFactory(provider);
  }

  @Override
  public PaperConverter get() {
    return new PaperConverter(provider.get());
  }
}
