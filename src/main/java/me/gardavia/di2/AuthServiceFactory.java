/*
 * Produces a FileDownloadApi from a ClientRegistry and a Gson through
 * ApiServiceModule.provideLicenseAgreementApi, resolving both providers afresh on each get().
 */
package me.gardavia.di2;

import com.google.gson.Gson;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import me.gardavia.repository.backend.services.auth.FileDownloadApi;

public final class AuthServiceFactory implements Factory<FileDownloadApi> {
  private final Provider<ClientRegistry> settingsProvider;
  private final Provider<Gson> gsonProvider;

  public AuthServiceFactory(Provider<ClientRegistry> settingsProvider,
      Provider<Gson> gsonProvider) {
    this.settingsProvider = settingsProvider;
    this.gsonProvider = gsonProvider;
  }

  @Override
  public FileDownloadApi get() {
    // Argument order matches the module signature: the registry first, then Gson.
    return provideAuthService(settingsProvider.get(), gsonProvider.get());
  }

  public static AuthServiceFactory create(Provider<ClientRegistry> settingsProvider,
      Provider<Gson> gsonProvider) {
    return new AuthServiceFactory(settingsProvider, gsonProvider);
  }

  public static FileDownloadApi provideAuthService(ClientRegistry settings, Gson gson) {
    // Null from the module raises a NullPointerException with this message rather than being
    // returned to the injection site.
    return Preconditions.checkNotNull(ApiServiceModule.provideLicenseAgreementApi(settings, gson), "Cannot return null from a non-@Nullable @Provides method");
  }
}
