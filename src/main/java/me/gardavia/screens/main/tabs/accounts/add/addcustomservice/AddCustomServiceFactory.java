/*
 * Produces CustomServiceViewModel instances from three dependencies: a resource manager, a config
 * facade and a config repository. The providers are kept as given and resolved on each get(), so
 * the factory itself holds no view model state.
 */
package me.gardavia.screens.main.tabs.accounts.add.addcustomservice;

import dagger.internal.Factory;
import javax.inject.Provider;
import me.gardavia.model.ConfigFacade;
import me.gardavia.di.modules.ConfigRepository;
import me.gardavia.di.modules.ResourceManager;

public final class AddCustomServiceFactory implements Factory<CustomServiceViewModel> {
  private final Provider<ResourceManager> resourceManagerProvider;

  private final Provider<ConfigFacade> configFacadeProvider;

  private final Provider<ConfigRepository> configRepositoryProvider;

  public AddCustomServiceFactory(Provider<ResourceManager> resourceManagerProvider,
      Provider<ConfigFacade> configFacadeProvider, Provider<ConfigRepository> configRepositoryProvider) {
    this.resourceManagerProvider = resourceManagerProvider;
    this.configFacadeProvider = configFacadeProvider;
    this.configRepositoryProvider = configRepositoryProvider;
  }

  @Override
  public CustomServiceViewModel get() {
    // Arguments go in constructor order: resource manager, config facade, config repository. Each
    // call yields a separate view model.
    return new CustomServiceViewModel(resourceManagerProvider.get(), configFacadeProvider.get(), configRepositoryProvider.get());
  }

  /**
   * Static wrapper around the constructor, used when wiring the graph.
   */
  public static AddCustomServiceFactory create(Provider<ResourceManager> resourceManagerProvider,
      Provider<ConfigFacade> configFacadeProvider, Provider<ConfigRepository> configRepositoryProvider) {
    return new AddCustomServiceFactory(resourceManagerProvider, configFacadeProvider, configRepositoryProvider);
  }
}
