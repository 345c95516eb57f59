/*
 * Builds an ExecutorCallAdapterFactory from a ResourceManager, Preferences and a SessionManager by
 * handing them to ApiServiceModule.providePrefillCallAdapterFactory. The static provide method can
 * be called directly without a factory instance, while get() resolves all three providers on every
 * call and passes them on.
 */
package me.gardavia.di2;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import me.gardavia.orders.Preferences;
import me.gardavia.di.modules.ResourceManager;
import me.gardavia.domain.auth.SessionManager;
import me.gardavia.repository.backend.network.ExecutorCallAdapterFactory;

public final class AuthBackendClientFactory implements Factory<ExecutorCallAdapterFactory> {
  private final Provider<ResourceManager> configProvider;
  private final Provider<Preferences> storeProvider;
  private final Provider<SessionManager> authProvider;

  public AuthBackendClientFactory(Provider<ResourceManager> configProvider,
      Provider<Preferences> storeProvider, Provider<SessionManager> authProvider) {
    this.configProvider = configProvider;
    this.storeProvider = storeProvider;
    this.authProvider = authProvider;
  }

  @Override
  public ExecutorCallAdapterFactory get() {
    // Each call makes a new module call, and no instance is held between calls.
    return provideAuthBackendClient(configProvider.get(), storeProvider.get(), authProvider.get());
  }

  public static AuthBackendClientFactory create(Provider<ResourceManager> configProvider,
      Provider<Preferences> storeProvider, Provider<SessionManager> authProvider) {
    return new AuthBackendClientFactory(configProvider, storeProvider, authProvider);
  }

  public static ExecutorCallAdapterFactory provideAuthBackendClient(ResourceManager config,
      Preferences store, SessionManager auth) {
    // A null result from the module fails here with a NullPointerException instead of flowing into
    // the graph.
    return Preconditions.checkNotNull(ApiServiceModule.providePrefillCallAdapterFactory(config, store, auth), "Cannot return null from a non-@Nullable @Provides method");
  }
}
