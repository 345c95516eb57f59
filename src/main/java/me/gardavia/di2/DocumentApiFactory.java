/*
 * Supplies a BrandRepository by passing an ExecutorCallAdapterFactory, a ConverterFactory and a
 * ClientRegistry to ApiServiceModule.provideBankBonusRepository. get() resolves the three
 * providers in that order on each call and hands them to the static provide method, which callers
 * can also use directly with dependencies already built.
 */
package me.gardavia.di2;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import me.gardavia.remote.api2.service.brand.BrandRepository;
import me.gardavia.repository.backend.network.ConverterFactory;
import me.gardavia.repository.backend.network.ExecutorCallAdapterFactory;

public final class DocumentApiFactory implements Factory<BrandRepository> {
  private final Provider<ExecutorCallAdapterFactory> backendProvider;
  private final Provider<ConverterFactory> clientProvider;
  private final Provider<ClientRegistry> settingsProvider;

  public DocumentApiFactory(Provider<ExecutorCallAdapterFactory> backendProvider,
      Provider<ConverterFactory> clientProvider, Provider<ClientRegistry> settingsProvider) {
    this.backendProvider = backendProvider;
    this.clientProvider = clientProvider;
    this.settingsProvider = settingsProvider;
  }

  @Override
  public BrandRepository get() {
    // No result is cached, so every injection makes a new module call.
    return provideDocumentApi(backendProvider.get(), clientProvider.get(), settingsProvider.get());
  }

  public static DocumentApiFactory create(Provider<ExecutorCallAdapterFactory> backendProvider,
      Provider<ConverterFactory> clientProvider, Provider<ClientRegistry> settingsProvider) {
    return new DocumentApiFactory(backendProvider, clientProvider, settingsProvider);
  }

  public static BrandRepository provideDocumentApi(ExecutorCallAdapterFactory backend,
      ConverterFactory client, ClientRegistry settings) {
    // checkNotNull throws a NullPointerException with this message if the module returns null.
    return Preconditions.checkNotNull(ApiServiceModule.provideBankBonusRepository(backend, client, settings), "Cannot return null from a non-@Nullable @Provides method");
  }
}
