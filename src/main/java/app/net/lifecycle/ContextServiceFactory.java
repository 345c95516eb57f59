package app.net.lifecycle;

import android.content.Context;

import app.net.core.VerifierConfig;
import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Each get() creates a new PinnedClientFactory. The Context and VerifierConfig are read from their
 * providers at that call, not at construction.
 */
public final class ContextServiceFactory implements Factory<PinnedClientFactory> {
  private final Provider<Context> contextProvider;

  private final Provider<VerifierConfig> verifierConfigProvider;

  public ContextServiceFactory(Provider<Context> contextProvider,
      Provider<VerifierConfig> verifierConfigProvider) {
    this.contextProvider = contextProvider;
    this.verifierConfigProvider = verifierConfigProvider;
  }

  public static ContextServiceFactory create(Provider<Context> contextProvider,
      Provider<VerifierConfig> verifierConfigProvider) {
    return new ContextServiceFactory(contextProvider, verifierConfigProvider);
  }

  @Override
  public PinnedClientFactory get() {
    return new PinnedClientFactory(contextProvider.get(), verifierConfigProvider.get());
  }
}
