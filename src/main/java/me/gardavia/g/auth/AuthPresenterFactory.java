package me.gardavia.g.auth;

import d.a.d_2;
import f.a.a_2;
import me.gardavia.orders.Preferences;
import me.gardavia.domain.auth.AuthStateResolver;
import me.gardavia.domain.auth.PassEntryLockout;
import me.gardavia.domain.auth.session.SessionValidator;

/**
 * Produces a new StartScreenRouter per get(). routerProvider supplies the DeeplinkIntentBuilder,
 * which AuthViewModelFactory can build.
 */
public final class AuthPresenterFactory implements d_2<StartScreenRouter> {
  private final a_2<PassEntryLockout> useCaseProvider;

  private final a_2<AuthStateResolver> sessionProvider;

  private final a_2<Preferences> settingsProvider;

  private final a_2<SessionValidator> validatorProvider;

  private final a_2<DeeplinkIntentBuilder> routerProvider;

  public AuthPresenterFactory(a_2<PassEntryLockout> useCaseProvider,
      a_2<AuthStateResolver> sessionProvider, a_2<Preferences> settingsProvider,
      a_2<SessionValidator> validatorProvider, a_2<DeeplinkIntentBuilder> routerProvider) {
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

  public static AuthPresenterFactory create(a_2<PassEntryLockout> useCaseProvider,
      a_2<AuthStateResolver> sessionProvider, a_2<Preferences> settingsProvider,
      a_2<SessionValidator> validatorProvider, a_2<DeeplinkIntentBuilder> routerProvider) {
    return new AuthPresenterFactory(useCaseProvider, sessionProvider, settingsProvider, validatorProvider, routerProvider);
  }
}
