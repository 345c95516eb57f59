package me.gardavia.screens.main.providers;

import dagger.internal.Factory;
import javax.inject.Provider;
import me.gardavia.carpurchase.PersonalInfoRepository;
import me.gardavia.di.modules.ResourceManager;

/**
 * Builds a new ProfileMenuRepository on each get(). Nothing is cached here, so any sharing must
 * come from the providers themselves.
 */
public final class ServiceWithLoaderFactory implements Factory<ProfileMenuRepository> {
  private final Provider<PersonalInfoRepository> pageCacheProvider;

  private final Provider<ResourceManager> loaderProvider;

  public ServiceWithLoaderFactory(Provider<PersonalInfoRepository> pageCacheProvider,
      Provider<ResourceManager> loaderProvider) {
    this.pageCacheProvider = pageCacheProvider;
    this.loaderProvider = loaderProvider;
  }

  @Override
  public ProfileMenuRepository get() {
    // Argument order must match the ProfileMenuRepository constructor: repository first, resource
    // manager second.
    return new ProfileMenuRepository(pageCacheProvider.get(), loaderProvider.get());
  }

  public static ServiceWithLoaderFactory create(
      Provider<PersonalInfoRepository> pageCacheProvider,
      Provider<ResourceManager> loaderProvider) {
    return new ServiceWithLoaderFactory(pageCacheProvider, loaderProvider);
  }
}
