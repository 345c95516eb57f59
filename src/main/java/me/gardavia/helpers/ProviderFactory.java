/*
 * Provides BadgeRequestTransformer instances, each built around a PdfBadgeTransformation taken
 * from the helper provider at the moment get runs.
 */
package me.gardavia.helpers;

import dagger.internal.Factory;
import javax.inject.Provider;
import me.gardavia.h.context.PdfBadgeTransformation;

public final class ProviderFactory implements Factory<BadgeRequestTransformer> {
  private final Provider<PdfBadgeTransformation> helperProvider;

  public ProviderFactory(Provider<PdfBadgeTransformation> helperProvider) {
    this.helperProvider = helperProvider;
  }

  /**
   * The provider is asked again on every call, so each new transformer may wrap the same
   * transformation or a fresh one.
   */
  @Override
  public BadgeRequestTransformer get() {
    return new BadgeRequestTransformer(helperProvider.get());
  }

  public static ProviderFactory create(
      Provider<PdfBadgeTransformation> helperProvider) {
    return new ProviderFactory(helperProvider);
  }
}
