/*
 * Supplies ServiceChoiceViewModel instances built from a ServiceRepository, a resource manager and
 * an analytics tracker, each read from a provider when get() runs. The field named serviceProvider
 * holds the ServiceRepository provider.
 */
package me.gardavia.screens.main.tabs.accounts.add.service;

import dagger.internal.Factory;
import javax.inject.Provider;
import me.gardavia.analytics.AnalyticsTracker;
import me.gardavia.accounts.ServiceRepository;
import me.gardavia.di.modules.ResourceManager;

public final class ServiceFactory implements Factory<ServiceChoiceViewModel> {
  private final Provider<ServiceRepository> serviceProvider;

  private final Provider<ResourceManager> resourceManagerProvider;

  private final Provider<AnalyticsTracker> analyticsTrackerProvider;

  public ServiceFactory(Provider<ServiceRepository> serviceProvider,
      Provider<ResourceManager> resourceManagerProvider, Provider<AnalyticsTracker> analyticsTrackerProvider) {
    this.serviceProvider = serviceProvider;
    this.resourceManagerProvider = resourceManagerProvider;
    this.analyticsTrackerProvider = analyticsTrackerProvider;
  }

  @Override
  public ServiceChoiceViewModel get() {
    // Every call returns a new view model and queries all three providers again, in constructor
    // order.
    return new ServiceChoiceViewModel(serviceProvider.get(), resourceManagerProvider.get(), analyticsTrackerProvider.get());
  }

  /**
   * Static form of the constructor, with identical parameter order.
   */
  public static ServiceFactory create(Provider<ServiceRepository> serviceProvider,
      Provider<ResourceManager> resourceManagerProvider, Provider<AnalyticsTracker> analyticsTrackerProvider) {
    return new ServiceFactory(serviceProvider, resourceManagerProvider, analyticsTrackerProvider);
  }
}
