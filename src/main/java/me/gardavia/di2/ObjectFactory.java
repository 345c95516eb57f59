package me.gardavia.di2;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import app.net.core.s;

/**
 * Stateless, so create() always returns the one shared instance; provideObject() delegates to
 * provideCertPinning.
 */
public final class ObjectFactory implements Factory<s> {
  private static final ObjectFactory INSTANCE = new ObjectFactory();

  public static ObjectFactory create() {
    return INSTANCE;
  }

  public static s provideObject() {
    return Preconditions.checkNotNull(NetworkModule.provideCertPinning(), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public s get() {
    return provideObject();
  }
}
