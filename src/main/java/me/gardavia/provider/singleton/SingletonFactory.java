package me.gardavia.provider.singleton;

import d.a.d_2;

public final class SingletonFactory implements d_2<Clock> {
  /**
   * Only the factory is shared; get() still returns a new Clock on every call.
   */
  private static final SingletonFactory INSTANCE = new SingletonFactory();

  public static SingletonFactory create() {
    return INSTANCE;
  }

  @Override
  public Clock get() {
    return new Clock();
  }
}
