/*
 * Shares one stateless factory instance through create, yet get builds a new Clock on every call.
 */
package me.gardavia.provider.singleton;

import dagger.internal.Factory;

public final class SingletonFactory implements Factory<Clock> {
  private static final SingletonFactory INSTANCE = new SingletonFactory();

  public static SingletonFactory create() {
    return INSTANCE;
  }

  @Override
  public Clock get() {
    return new Clock();
  }
}
