/*
 * Turns Credentials into a SessionProvider via InsuranceSdkFacade.createSessionProvider, resolving
 * the Credentials provider on each get(). ServiceLocatorFactory takes this SessionProvider type as
 * one of its inputs.
 */
package me.gardavia.di2;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import me.gardavia.Credentials;
import ru.tinkoff.tisdk.SessionProvider;

public final class SessionProviderFactory implements Factory<SessionProvider> {
  private final Provider<Credentials> appProvider;

  public SessionProviderFactory(Provider<Credentials> appProvider) {
    this.appProvider = appProvider;
  }

  public static SessionProviderFactory create(Provider<Credentials> appProvider) {
    return new SessionProviderFactory(appProvider);
  }

  /**
   * Static form for callers that already hold Credentials. A null result throws
   * NullPointerException.
   */
  public static SessionProvider provideSessionProvider(Credentials app) {
    return Preconditions.checkNotNull(InsuranceSdkFacade.createSessionProvider(app), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public SessionProvider get() {
    return provideSessionProvider(appProvider.get());
  }
}
