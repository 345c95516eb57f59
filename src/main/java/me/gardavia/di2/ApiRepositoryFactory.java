/*
 * Supplies a ContactApi to the dependency graph by resolving three providers and passing them to
 * ApiServiceModule.provideContactIdApi. Each get() resolves the providers again and calls the
 * module again, so nothing is cached here, and any reuse depends on the providers themselves.
 */
package me.gardavia.di2;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import me.gardavia.api2.ContactApi;
import me.gardavia.repository.backend.network.ConverterFactory;
import me.gardavia.repository.backend.network.ExecutorCallAdapterFactory;

public final class ApiRepositoryFactory implements Factory<ContactApi> {
  private final Provider<ExecutorCallAdapterFactory> backendProvider;
  private final Provider<ConverterFactory> clientProvider;
  private final Provider<ClientRegistry> settingsProvider;

  public ApiRepositoryFactory(Provider<ExecutorCallAdapterFactory> backendProvider,
      Provider<ConverterFactory> clientProvider, Provider<ClientRegistry> settingsProvider) {
    this.backendProvider = backendProvider;
    this.clientProvider = clientProvider;
    this.settingsProvider = settingsProvider;
  }

  @Override
  public ContactApi get() {
    // Providers are resolved left to right, in the order the module method declares its
    // parameters.
    return provideApiRepository(backendProvider.get(), clientProvider.get(), settingsProvider.get());
  }

  public static ApiRepositoryFactory create(Provider<ExecutorCallAdapterFactory> backendProvider,
      Provider<ConverterFactory> clientProvider, Provider<ClientRegistry> settingsProvider) {
    return new ApiRepositoryFactory(backendProvider, clientProvider, settingsProvider);
  }

  public static ContactApi provideApiRepository(ExecutorCallAdapterFactory backend,
      ConverterFactory client, ClientRegistry settings) {
    // checkNotNull throws a NullPointerException carrying this message if the module returns null,
    // so callers never receive null.
    return Preconditions.checkNotNull(ApiServiceModule.provideContactIdApi(backend, client, settings), "Cannot return null from a non-@Nullable @Provides method");
  }
}
