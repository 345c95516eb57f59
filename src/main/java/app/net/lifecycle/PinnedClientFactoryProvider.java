package app.net.lifecycle;

import android.content.Context;

import app.net.core.VerifierConfig;
import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Each get() creates a new PinnedClientFactory. The Context and VerifierConfig are read from their
 * providers at that call, not at construction.
 */
public final class PinnedClientFactoryProvider implements Factory<PinnedClientFactory> {
  private final Provider<Context> contextProvider;

  private final Provider<VerifierConfig> verifierConfigProvider;

  public PinnedClientFactoryProvider(Provider<Context> contextProvider,
      Provider<VerifierConfig> verifierConfigProvider) {
    this.contextProvider = contextProvider;
    this.verifierConfigProvider = verifierConfigProvider;
  }

  public static PinnedClientFactoryProvider create(Provider<Context> contextProvider,
      Provider<VerifierConfig> verifierConfigProvider) {
    return new PinnedClientFactoryProvider(contextProvider, verifierConfigProvider);
  }

  @Override
  public PinnedClientFactory get() {
    return new PinnedClientFactory(contextProvider.get(), verifierConfigProvider.get());
  }
}
