/*
 * Supplies Zxcvbn password checkers through one shared factory with no instance fields; every
 * get() asks ServiceProviders.createPasswordChecker for a checker.
 */
package me.gardavia.di;

import com.nulabinc.zxcvbn.Zxcvbn;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ZxcvbnFactory implements Factory<Zxcvbn> {
  private static final ZxcvbnFactory INSTANCE = new ZxcvbnFactory();

  @Override
  public Zxcvbn get() {
    return provideZxcvbn();
  }

  public static ZxcvbnFactory getInstance() {
    return INSTANCE;
  }

  public static Zxcvbn provideZxcvbn() {
    Zxcvbn service = ServiceProviders.createPasswordChecker();
    // A null checker throws NullPointerException with this message instead of being returned.
    return Preconditions.checkNotNull(
        service, "Cannot return null from a non-@Nullable @Provides method");
  }
}
