/*
 * Supplies ProfileViewModel instances by combining a profile menu router, a profile menu
 * repository and a preferences holder. Each comes from its own provider at the moment get() runs.
 * The constructor stores the providers without calling them, so nothing is created until the first
 * get().
 */
package me.gardavia.screens.main.providers;

import dagger.internal.Factory;
import javax.inject.Provider;
import me.gardavia.data.paper.RxPreferencesHolder;

public final class CompositeFactory implements Factory<ProfileViewModel> {
  private final Provider<ProfileMenuRouter> profileMenuRouterProvider;

  private final Provider<ProfileMenuRepository> profileMenuRepositoryProvider;

  private final Provider<RxPreferencesHolder> rxPreferencesHolderProvider;

  public CompositeFactory(Provider<ProfileMenuRouter> profileMenuRouterProvider,
      Provider<ProfileMenuRepository> profileMenuRepositoryProvider,
      Provider<RxPreferencesHolder> rxPreferencesHolderProvider) {
    this.profileMenuRouterProvider = profileMenuRouterProvider;
    this.profileMenuRepositoryProvider = profileMenuRepositoryProvider;
    this.rxPreferencesHolderProvider = rxPreferencesHolderProvider;
  }

  @Override
  public ProfileViewModel get() {
    // Argument order must match the ProfileViewModel constructor, and every call produces a fresh
    // view model.
    return new ProfileViewModel(profileMenuRouterProvider.get(), profileMenuRepositoryProvider.get(), rxPreferencesHolderProvider.get());
  }

  public static CompositeFactory create(Provider<ProfileMenuRouter> profileMenuRouterProvider,
      Provider<ProfileMenuRepository> profileMenuRepositoryProvider,
      Provider<RxPreferencesHolder> rxPreferencesHolderProvider) {
    return new CompositeFactory(profileMenuRouterProvider, profileMenuRepositoryProvider, rxPreferencesHolderProvider);
  }
}
