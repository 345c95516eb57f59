/*
 * Supplies ProfileMenuRouter objects through one shared, stateless factory instance; each get()
 * builds a new router with no dependencies.
 */
package me.gardavia.screens.main.providers;

import dagger.internal.Factory;

public final class EmptyObjectFactory implements Factory<ProfileMenuRouter> {
  private static final EmptyObjectFactory INSTANCE = new EmptyObjectFactory();

  @Override
  public ProfileMenuRouter get() {
    return new ProfileMenuRouter();
  }

  public static EmptyObjectFactory getInstance() {
    return INSTANCE;
  }
}
