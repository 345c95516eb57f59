/*
 * Supplies StartScreenRouter by keeping five providers and resolving them inside get(), in
 * constructor order. When deeplinkIntentBuilderProvider is backed by DeeplinkIntentBuilderFactory,
 * each router get() first resolves that factory's four inputs as well, so one call can build
 * several objects.
 */
package me.gardavia.g.auth;

import dagger.internal.Factory;
import javax.inject.Provider;
import me.gardavia.orders.Preferences;
import me.gardavia.domain.auth.AuthStateResolver;
import me.gardavia.domain.auth.PassEntryLockout;
import me.gardavia.domain.auth.local.SessionManager;

/**
 * Produces a new StartScreenRouter per get(). deeplinkIntentBuilderProvider supplies the
 * DeeplinkIntentBuilder, which DeeplinkIntentBuilderFactory can build.
 */
public final class StartScreenRouterFactory implements Factory<StartScreenRouter> {
  private final Provider<PassEntryLockout> lockoutProvider;

  /**
   * AuthStateResolver is also an input of DeeplinkIntentBuilder. The router and the builder hold
   * one resolver only if both providers return the same kept instance.
   */
  private final Provider<AuthStateResolver> authStateResolverProvider;

  private final Provider<Preferences> preferencesProvider;

  /**
   * This SessionManager is me.gardavia.domain.auth.local.SessionManager, a different type from the
   * me.gardavia.domain.auth one the sync factories take.
   */
  private final Provider<SessionManager> sessionManagerProvider;

  private final Provider<DeeplinkIntentBuilder> deeplinkIntentBuilderProvider;

  /**
   * Providers are stored as given, with no null checks. A null one shows up as a
   * NullPointerException only on get().
   */
  public StartScreenRouterFactory(Provider<PassEntryLockout> lockoutProvider,
      Provider<AuthStateResolver> authStateResolverProvider, Provider<Preferences> preferencesProvider,
      Provider<SessionManager> sessionManagerProvider, Provider<DeeplinkIntentBuilder> deeplinkIntentBuilderProvider) {
    this.lockoutProvider = lockoutProvider;
    this.authStateResolverProvider = authStateResolverProvider;
    this.preferencesProvider = preferencesProvider;
    this.sessionManagerProvider = sessionManagerProvider;
    this.deeplinkIntentBuilderProvider = deeplinkIntentBuilderProvider;
  }

  @Override
  public StartScreenRouter get() {
    // Order: lockout, auth state resolver, preferences, session validator, deeplink builder; all
    // five providers are queried on each call.
    return new StartScreenRouter(lockoutProvider.get(), authStateResolverProvider.get(), preferencesProvider.get(), sessionManagerProvider.get(), deeplinkIntentBuilderProvider.get());
  }

  /**
   * create() takes the same five parameters in the same order and only calls the constructor.
   */
  public static StartScreenRouterFactory create(Provider<PassEntryLockout> lockoutProvider,
      Provider<AuthStateResolver> authStateResolverProvider, Provider<Preferences> preferencesProvider,
      Provider<SessionManager> sessionManagerProvider, Provider<DeeplinkIntentBuilder> deeplinkIntentBuilderProvider) {
    return new StartScreenRouterFactory(lockoutProvider, authStateResolverProvider, preferencesProvider, sessionManagerProvider, deeplinkIntentBuilderProvider);
  }
}
