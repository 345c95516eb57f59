/*
 * Builds a Retrofit through ApiServiceModule.provideInsuranceRetrofit from an OkStatusExecutor,
 * the ClientRegistry and a ConverterFactory. NetworkConfigFactory produces that ConverterFactory
 * type from Gson, so in this package the chain runs from Gson to ConverterFactory to Retrofit.
 * Each get() resolves the three providers in order and passes them to the static method.
 */
package me.gardavia.di2;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import me.gardavia.repository.backend.network.ConverterFactory;
import me.gardavia.repository.backend.network.executors.OkStatusExecutor;
import retrofit2.Retrofit;

public final class RetrofitServiceFactory implements Factory<Retrofit> {
  private final Provider<OkStatusExecutor> executorProvider;

  private final Provider<ClientRegistry> networkSettingsProvider;

  private final Provider<ConverterFactory> networkConfigProvider;

  public RetrofitServiceFactory(Provider<OkStatusExecutor> executorProvider,
      Provider<ClientRegistry> networkSettingsProvider,
      Provider<ConverterFactory> networkConfigProvider) {
    this.executorProvider = executorProvider;
    this.networkSettingsProvider = networkSettingsProvider;
    this.networkConfigProvider = networkConfigProvider;
  }

  public static RetrofitServiceFactory create(Provider<OkStatusExecutor> executorProvider,
      Provider<ClientRegistry> networkSettingsProvider,
      Provider<ConverterFactory> networkConfigProvider) {
    return new RetrofitServiceFactory(executorProvider, networkSettingsProvider, networkConfigProvider);
  }

  public static Retrofit provideRetrofitService(OkStatusExecutor executor,
      ClientRegistry networkSettings, ConverterFactory networkConfig) {
    // The module result is checked for null. A null raises NullPointerException with this message
    // instead of being returned.
    return Preconditions.checkNotNull(ApiServiceModule.provideInsuranceRetrofit(executor, networkSettings, networkConfig), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public Retrofit get() {
    // Providers are evaluated left to right, starting with the executor.
    return provideRetrofitService(executorProvider.get(), networkSettingsProvider.get(), networkConfigProvider
        .get());
  }
}
