/*
 * Resolves the KindIdResolver provider on each get and wraps the result in a new
 * PaperJsonExtractor; nothing is resolved when the factory is built.
 */
package me.gardavia.importer;

import dagger.internal.Factory;
import javax.inject.Provider;
import me.gardavia.formsync.KindIdResolver;

/**
 * Produces PaperJsonExtractor, which InsuranceImporterFactory takes as a dependency of InsuranceImporter.
 */
public final class PaperJsonExtractorFactory implements Factory<PaperJsonExtractor> {
  private final Provider<KindIdResolver> kindIdResolver;

  public PaperJsonExtractorFactory(Provider<KindIdResolver> kindIdResolver) {
    this.kindIdResolver = kindIdResolver;
  }

  public static PaperJsonExtractorFactory create(Provider<KindIdResolver> kindIdResolver) {
    return new PaperJsonExtractorFactory(kindIdResolver);
  }

  @Override
  public PaperJsonExtractor get() {
    // A failure inside the KindIdResolver provider propagates out of this get. It also propagates
    // out of InsuranceImporterFactory.get when this factory backs that extractor slot.
    return new PaperJsonExtractor(kindIdResolver.get());
  }
}
