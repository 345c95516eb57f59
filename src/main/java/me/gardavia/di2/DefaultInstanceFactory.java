/*
 * Hands out a new DefaultStringProvider on each get() from one shared factory instance.
 */
package me.gardavia.di2;

import dagger.internal.Factory;

public final class DefaultInstanceFactory implements Factory<DefaultStringProvider> {
  /**
   * One instance can serve all callers because the factory has no instance fields.
   */
  private static final DefaultInstanceFactory INSTANCE = new DefaultInstanceFactory();

  @Override
  public DefaultStringProvider get() {
    return new DefaultStringProvider();
  }

  public static DefaultInstanceFactory getInstance() {
    return INSTANCE;
  }
}
