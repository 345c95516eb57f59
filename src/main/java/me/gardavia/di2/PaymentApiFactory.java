/*
 * Supplies a PaperContactApi by handing an ExecutorCallAdapterFactory, a ConverterFactory, a
 * ClientRegistry and a ContactIdInterceptor to ApiServiceModule.providePrefillDocumentsApi. create
 * stores the four providers without resolving them. get() resolves each one per call and forwards
 * them to the static provide method, which can also be called directly with ready instances.
 * Results are not cached.
 */
package me.gardavia.di2;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import me.gardavia.remote.api2.service.contact.PaperContactApi;
import me.gardavia.repository.backend.interceptor.ContactIdInterceptor;
import me.gardavia.repository.backend.network.ConverterFactory;
import me.gardavia.repository.backend.network.ExecutorCallAdapterFactory;

public final class PaymentApiFactory implements Factory<PaperContactApi> {
  private final Provider<ExecutorCallAdapterFactory> backendProvider;
  private final Provider<ConverterFactory> clientProvider;
  private final Provider<ClientRegistry> settingsProvider;
  private final Provider<ContactIdInterceptor> interceptorProvider;

  public PaymentApiFactory(Provider<ExecutorCallAdapterFactory> backendProvider,
      Provider<ConverterFactory> clientProvider, Provider<ClientRegistry> settingsProvider,
      Provider<ContactIdInterceptor> interceptorProvider) {
    this.backendProvider = backendProvider;
    this.clientProvider = clientProvider;
    this.settingsProvider = settingsProvider;
    this.interceptorProvider = interceptorProvider;
  }

  @Override
  public PaperContactApi get() {
    // Provider order follows the module parameters, and because the four types differ, a mismatch
    // would not compile.
    return providePaymentApi(backendProvider.get(), clientProvider.get(), settingsProvider.get(), interceptorProvider.get());
  }

  public static PaymentApiFactory create(
      Provider<ExecutorCallAdapterFactory> backendProvider,
      Provider<ConverterFactory> clientProvider, Provider<ClientRegistry> settingsProvider,
      Provider<ContactIdInterceptor> interceptorProvider) {
    return new PaymentApiFactory(backendProvider, clientProvider, settingsProvider, interceptorProvider);
  }

  public static PaperContactApi providePaymentApi(ExecutorCallAdapterFactory backend,
      ConverterFactory client, ClientRegistry settings, ContactIdInterceptor interceptor) {
    // If providePrefillDocumentsApi returns null, checkNotNull throws a NullPointerException with
    // this message, so injection fails at once.
    return Preconditions.checkNotNull(ApiServiceModule.providePrefillDocumentsApi(backend, client, settings, interceptor), "Cannot return null from a non-@Nullable @Provides method");
  }
}
