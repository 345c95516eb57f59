package me.gardavia.screens.main.tabs.accounts.add.addcustomservice;

import dagger.internal.Factory;
import javax.inject.Provider;
import me.gardavia.model.ConfigFacade;
import me.gardavia.di.modules.ConfigRepository;
import me.gardavia.di.modules.ResourceManager;

/**
 * Creates a new CustomServiceViewModel on every get(), pulling each dependency afresh from its
 * provider.
 */
public final class AddCustomServiceFactory implements Factory<CustomServiceViewModel> {
  private final Provider<ResourceManager> loaderProvider;

  private final Provider<ConfigFacade> cardProvider;

  private final Provider<ConfigRepository> clientProvider;

  public AddCustomServiceFactory(Provider<ResourceManager> loaderProvider,
      Provider<ConfigFacade> cardProvider, Provider<ConfigRepository> clientProvider) {
    this.loaderProvider = loaderProvider;
    this.cardProvider = cardProvider;
    this.clientProvider = clientProvider;
  }

  @Override
  public CustomServiceViewModel get() {
    // Expects resource manager, config facade, then config repository. Because these types differ,
    // swapping them fails to compile.
    return new CustomServiceViewModel(loaderProvider.get(), cardProvider.get(), clientProvider.get());
  }

  public static AddCustomServiceFactory create(Provider<ResourceManager> loaderProvider,
      Provider<ConfigFacade> cardProvider, Provider<ConfigRepository> clientProvider) {
    return new AddCustomServiceFactory(loaderProvider, cardProvider, clientProvider);
  }
}
