package me.gardavia.h.context;

import android.content.Context;
import d.a.d_2;
import f.a.a_2;

/**
 * Each get() builds a new PdfBadgeTransformation around whatever Context the provider returns.
 */
public final class ContextFactory implements d_2<PdfBadgeTransformation> {
  private final a_2<Context> contextProvider;

  public ContextFactory(a_2<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public PdfBadgeTransformation get() {
    return new PdfBadgeTransformation(contextProvider.get());
  }

  public static ContextFactory create(a_2<Context> contextProvider) {
    return new ContextFactory(contextProvider);
  }
}
