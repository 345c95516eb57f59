/*
 * Hands out one shared factory with no instance state, whose get builds a new
 * RequestingAppResolver on every call.
 */
package me.gardavia.screens.fill;

import dagger.internal.Factory;

public final class RequestingAppResolverFactory implements Factory<RequestingAppResolver> {
  /**
   * Created once when the class loads, and create always returns this same object.
   */
  private static final RequestingAppResolverFactory instance = new RequestingAppResolverFactory();

  public static RequestingAppResolverFactory create() {
    return instance;
  }

  @Override
  public RequestingAppResolver get() {
    return new RequestingAppResolver();
  }
}
