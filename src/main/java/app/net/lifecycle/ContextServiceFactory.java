package app.net.lifecycle;

import android.content.Context;

import app.net.core.VerifierConfig;
import d.a.d_2;
import f.a.a_2;

/**
 * Each get() creates a new ContextService. The Context and VerifierConfig are read from their
 * providers at that call, not at construction.
 */
public final class ContextServiceFactory implements d_2<ContextService> {
  private final a_2<Context> contextProvider;

  private final a_2<VerifierConfig> settingsProvider;

  public ContextServiceFactory(a_2<Context> contextProvider,
      a_2<VerifierConfig> settingsProvider) {
    this.contextProvider = contextProvider;
    this.settingsProvider = settingsProvider;
  }

  public static ContextServiceFactory create(a_2<Context> contextProvider,
      a_2<VerifierConfig> settingsProvider) {
    return new ContextServiceFactory(contextProvider, settingsProvider);
  }

  @Override
  public ContextService get() {
    return new ContextService(contextProvider.get(), settingsProvider.get());
  }
}
