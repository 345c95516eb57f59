package me.gardavia.domain.auth;

import dagger.internal.Factory;
import javax.inject.Provider;
import me.gardavia.orders.Preferences;

public final class KeyFactory2 implements Factory<PassEntryLockout> {
  private final Provider<Preferences> clock;

  public KeyFactory2(Provider<Preferences> clock) {
    this.clock = clock;
  }

  public static KeyFactory2 create(Provider<Preferences> clock) {
    return new KeyFactory2(clock);
  }

  @Override
  public PassEntryLockout get() {
    // Asks the single Preferences provider again on each call and builds a new PassEntryLockout.
    return new PassEntryLockout(clock.get());
  }
}
