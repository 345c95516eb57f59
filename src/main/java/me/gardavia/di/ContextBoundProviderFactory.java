/*
 * Produces a ResourceManager from a Context: get() pulls the Context from contextProvider and
 * passes it to provideService, which delegates to ServiceProviders.createResourceManager.
 */
package me.gardavia.di;

import android.content.Context;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import me.gardavia.di.modules.ResourceManager;

public final class ContextBoundProviderFactory implements Factory<ResourceManager> {
  /**
   * Queried anew on each get(); this class keeps no ResourceManager between calls.
   */
  private final Provider<Context> contextProvider;

  public ContextBoundProviderFactory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public ResourceManager get() {
    return provideService(contextProvider.get());
  }

  public static ContextBoundProviderFactory create(Provider<Context> contextProvider) {
    return new ContextBoundProviderFactory(contextProvider);
  }

  /**
   * Static path for callers that already hold a Context; it bypasses contextProvider entirely.
   */
  public static ResourceManager provideService(Context c) {
    ResourceManager service = ServiceProviders.createResourceManager(c);
    // A null from createResourceManager throws NullPointerException here with this message.
    return Preconditions.checkNotNull(
        service, "Cannot return null from a non-@Nullable @Provides method");
  }
}
