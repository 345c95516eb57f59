package me.gardavia.screens.main.tabs.accounts.add.service;

import dagger.internal.Factory;
import javax.inject.Provider;
import me.gardavia.analytics.AnalyticsTracker;
import me.gardavia.accounts.ServiceRepository;
import me.gardavia.di.modules.ResourceManager;

/**
 * Builds a ServiceChoiceViewModel from service repository, resource manager and analytics tracker,
 * creating a new one on each get().
 */
public final class ServiceFactory implements Factory<ServiceChoiceViewModel> {
  private final Provider<ServiceRepository> serviceProvider;

  private final Provider<ResourceManager> loaderProvider;

  private final Provider<AnalyticsTracker> accountProvider;

  public ServiceFactory(Provider<ServiceRepository> serviceProvider,
      Provider<ResourceManager> loaderProvider, Provider<AnalyticsTracker> accountProvider) {
    this.serviceProvider = serviceProvider;
    this.loaderProvider = loaderProvider;
    this.accountProvider = accountProvider;
  }

  @Override
  public ServiceChoiceViewModel get() {
    // The three providers are read in a fixed order that matches the constructor, and none is
    // cached between calls.
    return new ServiceChoiceViewModel(serviceProvider.get(), loaderProvider.get(), accountProvider.get());
  }

  public static ServiceFactory create(Provider<ServiceRepository> serviceProvider,
      Provider<ResourceManager> loaderProvider, Provider<AnalyticsTracker> accountProvider) {
    return new ServiceFactory(serviceProvider, loaderProvider, accountProvider);
  }
}
