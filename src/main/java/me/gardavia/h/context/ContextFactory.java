/*
 * Despite its name, produces PdfBadgeTransformation objects, building a new one from the provided
 * Android Context on each get call.
 */
package me.gardavia.h.context;

import android.content.Context;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class ContextFactory implements Factory<PdfBadgeTransformation> {
  private final Provider<Context> contextProvider;

  public ContextFactory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public PdfBadgeTransformation get() {
    return new PdfBadgeTransformation(contextProvider.get());
  }

  /**
   * Wraps the context provider without resolving it.
   */
  public static ContextFactory create(Provider<Context> contextProvider) {
    return new ContextFactory(contextProvider);
  }
}
