/*
 * Builds BankCardKeywordsExtractor from an OldDataCache, a LoyaltyProgramsRepository and a
 * PaperBrandsRepository. The three providers are stored at construction and each is called only
 * when get() runs. Every get() returns a new extractor.
 */
package me.gardavia.papers.source.impl;

import dagger.internal.Factory;
import javax.inject.Provider;

import me.gardavia.di2.OldDataCache;
import me.gardavia.currency.LoyaltyProgramsRepository;
import me.gardavia.currency.PaperBrandsRepository;

public final class BankCardKeywordsExtractorFactory implements Factory<BankCardKeywordsExtractor> {
  /**
   * Names and types diverge: sessionProvider yields OldDataCache, settingsProvider the loyalty
   * programs repository and storageProvider the paper brands repository.
   */
  private final Provider<OldDataCache> sessionProvider;
  private final Provider<LoyaltyProgramsRepository> settingsProvider;
  private final Provider<PaperBrandsRepository> storageProvider;

  public BankCardKeywordsExtractorFactory(Provider<OldDataCache> sessionProvider,
                             Provider<LoyaltyProgramsRepository> settingsProvider,
                             Provider<PaperBrandsRepository> storageProvider) {
    this.sessionProvider = sessionProvider;
    this.settingsProvider = settingsProvider;
    this.storageProvider = storageProvider;
  }

  public static BankCardKeywordsExtractorFactory create(Provider<OldDataCache> sessionProvider,
                                           Provider<LoyaltyProgramsRepository> settingsProvider,
                                           Provider<PaperBrandsRepository> storageProvider) {
    return new BankCardKeywordsExtractorFactory(sessionProvider, settingsProvider, storageProvider);
  }

  /**
   * DocumentKeywordsExtractorFactory also requests OldDataCache. Whether both extractors see one cache depends on
   * that provider's scope.
   */
  @Override
  public BankCardKeywordsExtractor get() {
    // Providers are called in declaration order, cache first and brands last, and their results go
    // into the constructor by position.
    return new BankCardKeywordsExtractor(
        sessionProvider.get(),
        settingsProvider.get(),
        storageProvider.get()
    );
  }
}
