/*
 * Builds DocumentKeywordsExtractor from an OldDataCache, a KindIdResolver and a ConfigFacade. Each
 * get() call creates a new extractor, while the lifetime of each dependency stays with its
 * provider.
 */
package me.gardavia.papers.source.impl;

import dagger.internal.Factory;
import javax.inject.Provider;

import me.gardavia.di2.OldDataCache;
import me.gardavia.formsync.KindIdResolver;
import me.gardavia.model.ConfigFacade;

public final class DocumentKeywordsExtractorFactory implements Factory<DocumentKeywordsExtractor> {
  private final Provider<OldDataCache> sessionProvider;
  /**
   * mapperProvider supplies the KindIdResolver and apiProvider the ConfigFacade; the names do not
   * describe the types.
   */
  private final Provider<KindIdResolver> mapperProvider;
  private final Provider<ConfigFacade> apiProvider;

  public DocumentKeywordsExtractorFactory(Provider<OldDataCache> sessionProvider,
                          Provider<KindIdResolver> mapperProvider,
                          Provider<ConfigFacade> apiProvider) {
    this.sessionProvider = sessionProvider;
    this.mapperProvider = mapperProvider;
    this.apiProvider = apiProvider;
  }

  public static DocumentKeywordsExtractorFactory create(Provider<OldDataCache> sessionProvider,
                                        Provider<KindIdResolver> mapperProvider,
                                        Provider<ConfigFacade> apiProvider) {
    return new DocumentKeywordsExtractorFactory(sessionProvider, mapperProvider, apiProvider);
  }

  @Override
  public DocumentKeywordsExtractor get() {
    // ConfigFacade is also passed to PersonalInfoRepository by CarPurchaseScreenFactory, so
    // whether both receive the same object rests on that provider's scope.
    return new DocumentKeywordsExtractor(
        sessionProvider.get(),
        mapperProvider.get(),
        apiProvider.get()
    );
  }
}
