/*
 * Creates a PassEntryLockout from the Preferences given by the captured provider, asking that
 * provider again and building a new lockout on each get call.
 */
package me.gardavia.domain.auth;

import dagger.internal.Factory;
import javax.inject.Provider;
import me.gardavia.orders.Preferences;

public final class PassEntryLockoutFactory implements Factory<PassEntryLockout> {
  private final Provider<Preferences> clock;

  public PassEntryLockoutFactory(Provider<Preferences> clock) {
    this.clock = clock;
  }

  public static PassEntryLockoutFactory create(Provider<Preferences> clock) {
    return new PassEntryLockoutFactory(clock);
  }

  @Override
  public PassEntryLockout get() {
    return new PassEntryLockout(clock.get());
  }
}
