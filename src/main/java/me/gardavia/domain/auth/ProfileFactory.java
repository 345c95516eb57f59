package me.gardavia.domain.auth;

import d.a.d_2;
import f.a.a_2;
import me.gardavia.orders.Preferences;
import me.gardavia.crypto2.KeyStoreManagers;

public final class ProfileFactory implements d_2<AuthStateResolver> {
  /**
   * clock and settings share the Preferences type. Their position alone decides which
   * AuthStateResolver parameter each one fills.
   */
  private final a_2<Preferences> clock;
  private final a_2<Preferences> settings;
  private final a_2<KeyStoreManagers> authService;

  public ProfileFactory(
    a_2<Preferences> clock,
    a_2<Preferences> settings,
    a_2<KeyStoreManagers> authService) {
    this.clock = clock;
    this.settings = settings;
    this.authService = authService;
  }

  public static ProfileFactory create(
    a_2<Preferences> clock,
    a_2<Preferences> settings,
    a_2<KeyStoreManagers> authService) {
    return new ProfileFactory(clock, settings, authService);
  }

  @Override
  public AuthStateResolver get() {
    return new AuthStateResolver(clock.get(), settings.get(), authService.get());
  }
}
