/*
 * Produces a SessionApi from an ExecutorCallAdapterFactory, a ConverterFactory and an OkHttpClient
 * through ApiServiceModule.provideSessionApi. Unlike the factories that take a ClientRegistry,
 * this one takes the OkHttpClient itself as its third dependency. Each get() resolves the three
 * providers and calls the module again.
 */
package me.gardavia.di2;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import okhttp3.OkHttpClient;
import javax.inject.Provider;
import me.gardavia.api2.SessionApi;
import me.gardavia.repository.backend.network.ConverterFactory;
import me.gardavia.repository.backend.network.ExecutorCallAdapterFactory;

public final class PolicyApiFactory implements Factory<SessionApi> {
  private final Provider<ExecutorCallAdapterFactory> backendProvider;
  private final Provider<ConverterFactory> clientProvider;
  private final Provider<OkHttpClient> sessionProvider;

  public PolicyApiFactory(Provider<ExecutorCallAdapterFactory> backendProvider,
      Provider<ConverterFactory> clientProvider, Provider<OkHttpClient> sessionProvider) {
    this.backendProvider = backendProvider;
    this.clientProvider = clientProvider;
    this.sessionProvider = sessionProvider;
  }

  @Override
  public SessionApi get() {
    // Nothing is kept between calls, so every injection repeats this delegation.
    return providePolicyApi(backendProvider.get(), clientProvider.get(), sessionProvider.get());
  }

  public static PolicyApiFactory create(Provider<ExecutorCallAdapterFactory> backendProvider,
      Provider<ConverterFactory> clientProvider, Provider<OkHttpClient> sessionProvider) {
    return new PolicyApiFactory(backendProvider, clientProvider, sessionProvider);
  }

  public static SessionApi providePolicyApi(ExecutorCallAdapterFactory backend,
      ConverterFactory client, OkHttpClient session) {
    // checkNotNull raises a NullPointerException with this message when the module returns null.
    return Preconditions.checkNotNull(ApiServiceModule.provideSessionApi(backend, client, session), "Cannot return null from a non-@Nullable @Provides method");
  }
}
