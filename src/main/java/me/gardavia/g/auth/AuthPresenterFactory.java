package me.gardavia.g.auth;

import dagger.internal.Factory;
import javax.inject.Provider;
import me.gardavia.orders.Preferences;
import me.gardavia.domain.auth.AuthStateResolver;
import me.gardavia.domain.auth.PassEntryLockout;
import me.gardavia.domain.auth.local.SessionManager;

/**
 * Produces a new StartScreenRouter per get(). routerProvider supplies the DeeplinkIntentBuilder,
 * which AuthViewModelFactory can build.
 */
public final class AuthPresenterFactory implements Factory<StartScreenRouter> {
  private final Provider<PassEntryLockout> useCaseProvider;

  private final Provider<AuthStateResolver> sessionProvider;

  private final Provider<Preferences> settingsProvider;

  private final Provider<SessionManager> validatorProvider;

  private final Provider<DeeplinkIntentBuilder> routerProvider;

  public AuthPresenterFactory(Provider<PassEntryLockout> useCaseProvider,
      Provider<AuthStateResolver> sessionProvider, Provider<Preferences> settingsProvider,
      Provider<SessionManager> validatorProvider, Provider<DeeplinkIntentBuilder> routerProvider) {
    this.useCaseProvider = useCaseProvider;
    this.sessionProvider = sessionProvider;
    this.settingsProvider = settingsProvider;
    this.validatorProvider = validatorProvider;
    this.routerProvider = routerProvider;
  }

  @Override
  public StartScreenRouter get() {
    // Order: lockout, auth state resolver, preferences, session validator, deeplink builder; all
    // five providers are queried on each call.
    return new StartScreenRouter(useCaseProvider.get(), sessionProvider.get(), settingsProvider.get(), validatorProvider.get(), routerProvider.get());
  }

  public static AuthPresenterFactory create(Provider<PassEntryLockout> useCaseProvider,
      Provider<AuthStateResolver> sessionProvider, Provider<Preferences> settingsProvider,
      Provider<SessionManager> validatorProvider, Provider<DeeplinkIntentBuilder> routerProvider) {
    return new AuthPresenterFactory(useCaseProvider, sessionProvider, settingsProvider, validatorProvider, routerProvider);
  }
}
