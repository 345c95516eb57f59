/*
 * Supplies AuthStateResolver from two Preferences providers and one KeyStoreManagers provider,
 * resolving all three again on every get() call and caching nothing.
 */
package me.gardavia.domain.auth;

import dagger.internal.Factory;
import javax.inject.Provider;
import me.gardavia.orders.Preferences;
import me.gardavia.crypto2.KeyStoreManagers;

public final class AuthStateResolverFactory implements Factory<AuthStateResolver> {
  /**
   * clock and settings share the Preferences type. Their position alone decides which
   * AuthStateResolver parameter each one fills.
   */
  private final Provider<Preferences> clock;
  private final Provider<Preferences> settings;
  /**
   * Named authService but holds KeyStoreManagers; it is the only provider here whose type guards
   * it against a misordered argument.
   */
  private final Provider<KeyStoreManagers> authService;

  public AuthStateResolverFactory(
    Provider<Preferences> clock,
    Provider<Preferences> settings,
    Provider<KeyStoreManagers> authService) {
    this.clock = clock;
    this.settings = settings;
    this.authService = authService;
  }

  public static AuthStateResolverFactory create(
    Provider<Preferences> clock,
    Provider<Preferences> settings,
    Provider<KeyStoreManagers> authService) {
    return new AuthStateResolverFactory(clock, settings, authService);
  }

  @Override
  public AuthStateResolver get() {
    // clock.get() runs before settings.get(), and the first Preferences result fills the first
    // Preferences parameter.
    return new AuthStateResolver(clock.get(), settings.get(), authService.get());
  }
}
