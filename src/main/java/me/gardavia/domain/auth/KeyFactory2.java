package me.gardavia.domain.auth;

import d.a.d_2;
import f.a.a_2;
import me.gardavia.orders.Preferences;

public final class KeyFactory2 implements d_2<PassEntryLockout> {
  private final a_2<Preferences> clock;

  public KeyFactory2(a_2<Preferences> clock) {
    this.clock = clock;
  }

  public static KeyFactory2 create(a_2<Preferences> clock) {
    return new KeyFactory2(clock);
  }

  @Override
  public PassEntryLockout get() {
    // Asks the single Preferences provider again on each call and builds a new PassEntryLockout.
    return new PassEntryLockout(clock.get());
  }
}
