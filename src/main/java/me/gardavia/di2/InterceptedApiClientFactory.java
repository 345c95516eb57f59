/*
 * Builds a PaperApi from four dependencies, an ExecutorCallAdapterFactory, a ConverterFactory, a
 * ClientRegistry and a ContactIdInterceptor, which are handed to
 * ApiServiceModule.providePrefillApi. The static create method only stores the providers. The work
 * happens in get(), which resolves all four on each call and delegates to the static provide
 * method. No instance is cached, so repeated injections repeat the module call.
 */
package me.gardavia.di2;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import me.gardavia.api2.PaperApi;
import me.gardavia.repository.backend.interceptor.ContactIdInterceptor;
import me.gardavia.repository.backend.network.ConverterFactory;
import me.gardavia.repository.backend.network.ExecutorCallAdapterFactory;

public final class InterceptedApiClientFactory implements Factory<PaperApi> {
  private final Provider<ExecutorCallAdapterFactory> backendProvider;
  private final Provider<ConverterFactory> clientProvider;
  private final Provider<ClientRegistry> settingsProvider;
  private final Provider<ContactIdInterceptor> interceptorProvider;

  public InterceptedApiClientFactory(Provider<ExecutorCallAdapterFactory> backendProvider,
      Provider<ConverterFactory> clientProvider, Provider<ClientRegistry> settingsProvider,
      Provider<ContactIdInterceptor> interceptorProvider) {
    this.backendProvider = backendProvider;
    this.clientProvider = clientProvider;
    this.settingsProvider = settingsProvider;
    this.interceptorProvider = interceptorProvider;
  }

  @Override
  public PaperApi get() {
    // Each of the four arguments has a distinct type, so a wrong order fails to compile.
    return provideInterceptedApiClient(backendProvider.get(), clientProvider.get(), settingsProvider.get(), interceptorProvider.get());
  }

  public static InterceptedApiClientFactory create(
      Provider<ExecutorCallAdapterFactory> backendProvider,
      Provider<ConverterFactory> clientProvider, Provider<ClientRegistry> settingsProvider,
      Provider<ContactIdInterceptor> interceptorProvider) {
    return new InterceptedApiClientFactory(backendProvider, clientProvider, settingsProvider, interceptorProvider);
  }

  public static PaperApi provideInterceptedApiClient(ExecutorCallAdapterFactory backend,
      ConverterFactory client, ClientRegistry settings, ContactIdInterceptor interceptor) {
    // checkNotNull converts a null module result into a NullPointerException with this message,
    // rather than letting null reach the injection site.
    return Preconditions.checkNotNull(ApiServiceModule.providePrefillApi(backend, client, settings, interceptor), "Cannot return null from a non-@Nullable @Provides method");
  }
}
