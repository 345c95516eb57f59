/*
 * Assembles PaperKeywordsExtractor from a ConverterRegistry and four per-kind keyword extractors
 * for documents, bank cards, notes and accounts, each obtained through its own provider. The
 * factory stores the providers and calls every one of them once per get(), and each call returns a
 * new PaperKeywordsExtractor. Any extractor whose binding is unscoped is therefore created afresh
 * with each PaperKeywordsExtractor.
 */
package me.gardavia.papers.source;

import dagger.internal.Factory;
import javax.inject.Provider;

import me.gardavia.domain.papers.converters.ConverterRegistry;
import me.gardavia.papers.source.impl.AccountKeywordsExtractor;
import me.gardavia.papers.source.impl.BankCardKeywordsExtractor;
import me.gardavia.papers.source.impl.DocumentKeywordsExtractor;
import me.gardavia.papers.source.impl.NoteKeywordsExtractor;

public final class PaperKeywordsExtractorFactory implements Factory<PaperKeywordsExtractor> {
  /**
   * Field names do not describe the provided types: paperProvider supplies ConverterRegistry,
   * stateProvider the document extractor, localProvider the bank-card extractor, remoteProvider
   * the note extractor and cacheProvider the account extractor.
   */
  private final Provider<ConverterRegistry> paperProvider;
  private final Provider<DocumentKeywordsExtractor> stateProvider;
  private final Provider<BankCardKeywordsExtractor> localProvider;
  private final Provider<NoteKeywordsExtractor> remoteProvider;
  private final Provider<AccountKeywordsExtractor> cacheProvider;

  public PaperKeywordsExtractorFactory(Provider<ConverterRegistry> paperProvider,
                                Provider<DocumentKeywordsExtractor> stateProvider,
                                Provider<BankCardKeywordsExtractor> localProvider,
                                Provider<NoteKeywordsExtractor> remoteProvider,
                                Provider<AccountKeywordsExtractor> cacheProvider) {
    this.paperProvider = paperProvider;
    this.stateProvider = stateProvider;
    this.localProvider = localProvider;
    this.remoteProvider = remoteProvider;
    this.cacheProvider = cacheProvider;
  }

  public static PaperKeywordsExtractorFactory create(Provider<ConverterRegistry> paperProvider,
                                              Provider<DocumentKeywordsExtractor> stateProvider,
                                              Provider<BankCardKeywordsExtractor> localProvider,
                                              Provider<NoteKeywordsExtractor> remoteProvider,
                                              Provider<AccountKeywordsExtractor> cacheProvider) {
    return new PaperKeywordsExtractorFactory(paperProvider, stateProvider, localProvider, remoteProvider, cacheProvider);
  }

  @Override
  public PaperKeywordsExtractor get() {
    // Providers are called left to right in the order registry, document, bank card, note,
    // account, and their results are passed by position; an exception from one stops the build
    // before the later ones run.
    return new PaperKeywordsExtractor(
        paperProvider.get(),
        stateProvider.get(),
        localProvider.get(),
        remoteProvider.get(),
        cacheProvider.get()
    );
  }
}
