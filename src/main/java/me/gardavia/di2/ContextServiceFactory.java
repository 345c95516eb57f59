package me.gardavia.di2;

import android.content.Context;

import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Creates a new ConnectivityChecker2 from the Context on every get(). No null check is needed
 * after a constructor.
 */
public final class ContextServiceFactory implements Factory<ConnectivityChecker2> {
  private final Provider<Context> contextProvider;

  public ContextServiceFactory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public ConnectivityChecker2 get() {
    return new ConnectivityChecker2(contextProvider.get());
  }

  public static ContextServiceFactory create(Provider<Context> contextProvider) {
    return new ContextServiceFactory(contextProvider);
  }
}
