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

  private final Provider<VerifierConfig> settingsProvider;

  public ContextServiceFactory(Provider<Context> contextProvider,
      Provider<VerifierConfig> settingsProvider) {
    this.contextProvider = contextProvider;
    this.settingsProvider = settingsProvider;
  }

  public static ContextServiceFactory create(Provider<Context> contextProvider,
      Provider<VerifierConfig> settingsProvider) {
    return new ContextServiceFactory(contextProvider, settingsProvider);
  }

  @Override
  public PinnedClientFactory get() {
    return new PinnedClientFactory(contextProvider.get(), settingsProvider.get());
  }
}
