/*
 * Hands the graph a VerifierConfig taken from NetworkModule. Nothing is injected, so the lookup
 * needs no providers, and get() makes the same call as the static provideObject.
 */
package me.gardavia.di2;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import app.net.core.VerifierConfig;

/**
 * Stateless, so create() always returns the one shared instance; provideObject() delegates to
 * NetworkModule.provideVerifierConfig().
 */
public final class ObjectFactory implements Factory<VerifierConfig> {
  private static final ObjectFactory INSTANCE = new ObjectFactory();

  public static ObjectFactory create() {
    return INSTANCE;
  }

  public static VerifierConfig provideObject() {
    // A null from the module raises NullPointerException here.
    return Preconditions.checkNotNull(NetworkModule.provideVerifierConfig(), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public VerifierConfig get() {
    return provideObject();
  }
}
