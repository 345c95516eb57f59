/*
 * Builds a new OldDataCache from the ResourceManager on every get(), calling the constructor
 * directly, so no null check is applied.
 */
package me.gardavia.di2;

import dagger.internal.Factory;
import javax.inject.Provider;
import me.gardavia.di.modules.ResourceManager;

public final class ProfileFactory implements Factory<OldDataCache> {
  private final Provider<ResourceManager> configProvider;

  public ProfileFactory(Provider<ResourceManager> configProvider) {
    this.configProvider = configProvider;
  }

  @Override
  public OldDataCache get() {
    // The provider is resolved at call time, not when the factory is built.
    return new OldDataCache(configProvider.get());
  }

  public static ProfileFactory create(Provider<ResourceManager> configProvider) {
    return new ProfileFactory(configProvider);
  }
}
