package me.gardavia.screens.fill;

import dagger.internal.Factory;

public final class FillStateFactory implements Factory<RequestingAppResolver> {
  /**
   * The factory holds no state, so one shared instance serves every caller.
   */
  private static final FillStateFactory instance = new FillStateFactory();

  public static FillStateFactory create() {
    return instance;
  }

  /**
   * A new resolver is still built on each call.
   */
  @Override
  public RequestingAppResolver get() {
    return new RequestingAppResolver();
  }
}
