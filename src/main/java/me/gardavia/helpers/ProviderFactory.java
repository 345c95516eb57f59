package me.gardavia.helpers;

import d.a.d_2;
import f.a.a_2;
import me.gardavia.h.context.PdfBadgeTransformation;

/**
 * Each get() wraps a PdfBadgeTransformation, the type ContextFactory builds, in a new
 * BadgeRequestTransformer.
 */
public final class ProviderFactory implements d_2<BadgeRequestTransformer> {
  private final a_2<PdfBadgeTransformation> helperProvider;

  public ProviderFactory(a_2<PdfBadgeTransformation> helperProvider) {
    this.helperProvider = helperProvider;
  }

  @Override
  public BadgeRequestTransformer get() {
    return new BadgeRequestTransformer(helperProvider.get());
  }

  public static ProviderFactory create(
      a_2<PdfBadgeTransformation> helperProvider) {
    return new ProviderFactory(helperProvider);
  }
}
