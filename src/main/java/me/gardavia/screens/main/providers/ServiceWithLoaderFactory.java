/*
 * Creates ProfileMenuRepository instances from a personal info repository and a resource manager,
 * resolving both providers only when get() is called.
 */
package me.gardavia.screens.main.providers;

import dagger.internal.Factory;
import javax.inject.Provider;
import me.gardavia.carpurchase.PersonalInfoRepository;
import me.gardavia.di.modules.ResourceManager;

public final class ServiceWithLoaderFactory implements Factory<ProfileMenuRepository> {
  private final Provider<PersonalInfoRepository> personalInfoRepositoryProvider;

  private final Provider<ResourceManager> resourceManagerProvider;

  public ServiceWithLoaderFactory(Provider<PersonalInfoRepository> personalInfoRepositoryProvider,
      Provider<ResourceManager> resourceManagerProvider) {
    this.personalInfoRepositoryProvider = personalInfoRepositoryProvider;
    this.resourceManagerProvider = resourceManagerProvider;
  }

  @Override
  public ProfileMenuRepository get() {
    // Nothing is cached here: two get() calls produce two repository objects, and each call reads
    // both providers again.
    return new ProfileMenuRepository(personalInfoRepositoryProvider.get(), resourceManagerProvider.get());
  }

  /**
   * Static entry point equal to the constructor, taking the providers in the same order.
   */
  public static ServiceWithLoaderFactory create(
      Provider<PersonalInfoRepository> personalInfoRepositoryProvider,
      Provider<ResourceManager> resourceManagerProvider) {
    return new ServiceWithLoaderFactory(personalInfoRepositoryProvider, resourceManagerProvider);
  }
}
