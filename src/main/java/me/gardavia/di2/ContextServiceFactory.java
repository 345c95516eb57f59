package me.gardavia.di2;

import android.content.Context;

import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Creates a new NetworkChecker from the Context on every get(). No null check is needed
 * after a constructor.
 */
public final class ContextServiceFactory implements Factory<NetworkChecker> {
  private final Provider<Context> contextProvider;

  public ContextServiceFactory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public NetworkChecker get() {
    return new NetworkChecker(contextProvider.get());
  }

  public static ContextServiceFactory create(Provider<Context> contextProvider) {
    return new ContextServiceFactory(contextProvider);
  }
}
