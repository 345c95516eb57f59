package me.gardavia.screens.common;

import dagger.internal.Factory;

/**
 * The shared INSTANCE holds no state, and each get() still builds a new RxTransformers.
 */
public final class SimpleScreenProvider implements Factory<RxTransformers> {
  private static final SimpleScreenProvider INSTANCE = new SimpleScreenProvider();

  public static SimpleScreenProvider getInstance() {
    return INSTANCE;
  }

  @Override
  public RxTransformers get() {
    return new RxTransformers();
  }
}
