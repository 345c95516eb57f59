/*
 * Hands out one shared factory instance whose get builds a new RxTransformers on each call,
 * needing no dependencies.
 */
package me.gardavia.screens.common;

import dagger.internal.Factory;

public final class RxTransformersFactory implements Factory<RxTransformers> {
  private static final RxTransformersFactory INSTANCE = new RxTransformersFactory();

  public static RxTransformersFactory getInstance() {
    return INSTANCE;
  }

  @Override
  public RxTransformers get() {
    return new RxTransformers();
  }
}
