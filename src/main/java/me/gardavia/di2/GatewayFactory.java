/*
 * Builds a FeedbackApi by resolving four providers and passing their values in a fixed order to
 * ApiServiceModule.provideFeedbackApi. This class caches no instance, so each get() call resolves
 * all four providers and calls the module again.
 */
package me.gardavia.di2;

import com.google.gson.Gson;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import me.gardavia.data.paper.RxPreferencesHolder;
import me.gardavia.f.a.a.feedback.FeedbackApi;
import me.gardavia.repository.backend.network.executors.ResilientCallExecutor;

public final class GatewayFactory implements Factory<FeedbackApi> {
  /**
   * Providers are held rather than values, so each dependency is resolved only when get() runs,
   * not when the factory is built.
   */
  private final Provider<ClientRegistry> networkSettingsProvider;

  private final Provider<ResilientCallExecutor> executorProvider;

  private final Provider<Gson> gsonProvider;

  private final Provider<RxPreferencesHolder> gatewayConfigProvider;

  public GatewayFactory(Provider<ClientRegistry> networkSettingsProvider,
      Provider<ResilientCallExecutor> executorProvider, Provider<Gson> gsonProvider,
      Provider<RxPreferencesHolder> gatewayConfigProvider) {
    this.networkSettingsProvider = networkSettingsProvider;
    this.executorProvider = executorProvider;
    this.gsonProvider = gsonProvider;
    this.gatewayConfigProvider = gatewayConfigProvider;
  }

  public static GatewayFactory create(Provider<ClientRegistry> networkSettingsProvider,
      Provider<ResilientCallExecutor> executorProvider, Provider<Gson> gsonProvider,
      Provider<RxPreferencesHolder> gatewayConfigProvider) {
    return new GatewayFactory(networkSettingsProvider, executorProvider, gsonProvider, gatewayConfigProvider);
  }

  /**
   * The argument order must match provideFeedbackApi's parameters. A null result fails here with
   * NullPointerException rather than reaching consumers.
   */
  public static FeedbackApi provideGateway(ClientRegistry networkSettings,
      ResilientCallExecutor executor, Gson gson, RxPreferencesHolder gatewayConfig) {
    return Preconditions.checkNotNull(ApiServiceModule.provideFeedbackApi(networkSettings, executor, gson, gatewayConfig), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public FeedbackApi get() {
    // Java evaluates these arguments left to right, so networkSettings is fetched first and
    // gatewayConfig last. An exception from an earlier provider means the later ones are never
    // called.
    return provideGateway(networkSettingsProvider.get(), executorProvider.get(), gsonProvider.get(), gatewayConfigProvider
        .get());
  }
}
