package me.gardavia.screens.main.providers;

import dagger.internal.Factory;
import javax.inject.Provider;
import me.gardavia.data.paper.RxPreferencesHolder;

/**
 * Assembles a ProfileViewModel from three providers. Each get() asks every provider again and
 * returns a new view model.
 */
public final class CompositeFactory implements Factory<ProfileViewModel> {
  private final Provider<ProfileMenuRouter> entryProvider;

  private final Provider<ProfileMenuRepository> serviceProvider;

  private final Provider<RxPreferencesHolder> clientProvider;

  public CompositeFactory(Provider<ProfileMenuRouter> entryProvider,
      Provider<ProfileMenuRepository> serviceProvider,
      Provider<RxPreferencesHolder> clientProvider) {
    this.entryProvider = entryProvider;
    this.serviceProvider = serviceProvider;
    this.clientProvider = clientProvider;
  }

  @Override
  public ProfileViewModel get() {
    // Providers are read in constructor order: router, repository, preferences holder.
    return new ProfileViewModel(entryProvider.get(), serviceProvider.get(), clientProvider.get());
  }

  public static CompositeFactory create(Provider<ProfileMenuRouter> entryProvider,
      Provider<ProfileMenuRepository> serviceProvider,
      Provider<RxPreferencesHolder> clientProvider) {
    return new CompositeFactory(entryProvider, serviceProvider, clientProvider);
  }
}
