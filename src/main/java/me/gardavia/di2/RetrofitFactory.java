/*
 * Assembles a Retrofit instance by calling ApiServiceModule.provideVkRetrofit with a
 * ResilientCallExecutor, a ClientRegistry and a Gson, each taken from its provider when get()
 * runs. RetrofitServiceFactory produces the same type from an OkStatusExecutor and a
 * ConverterFactory instead of a Gson.
 */
package me.gardavia.di2;

import com.google.gson.Gson;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import me.gardavia.repository.backend.network.executors.ResilientCallExecutor;
import retrofit2.Retrofit;

public final class RetrofitFactory implements Factory<Retrofit> {
  private final Provider<ResilientCallExecutor> executorProvider;

  private final Provider<ClientRegistry> networkSettingsProvider;

  private final Provider<Gson> gsonProvider;

  public RetrofitFactory(Provider<ResilientCallExecutor> executorProvider,
      Provider<ClientRegistry> networkSettingsProvider, Provider<Gson> gsonProvider) {
    this.executorProvider = executorProvider;
    this.networkSettingsProvider = networkSettingsProvider;
    this.gsonProvider = gsonProvider;
  }

  public static RetrofitFactory create(Provider<ResilientCallExecutor> executorProvider,
      Provider<ClientRegistry> networkSettingsProvider, Provider<Gson> gsonProvider) {
    return new RetrofitFactory(executorProvider, networkSettingsProvider, gsonProvider);
  }

  /**
   * The parameter order here (executor, settings, gson) differs from GatewayFactory's (settings,
   * executor, ...). Match arguments by type when editing callers.
   */
  public static Retrofit provideRetrofit(ResilientCallExecutor executor,
      ClientRegistry networkSettings, Gson gson) {
    return Preconditions.checkNotNull(ApiServiceModule.provideVkRetrofit(executor, networkSettings, gson), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public Retrofit get() {
    return provideRetrofit(executorProvider.get(), networkSettingsProvider.get(), gsonProvider.get());
  }
}
