/*
 * Wraps a single PapersRepository provider and, on each get call, builds a new
 * PapersSummaryProvider around the repository it returns. It keeps no state beyond that provider.
 */
package me.gardavia.domain.papers;

import dagger.internal.Factory;
import javax.inject.Provider;
import me.gardavia.papers.dao.PapersRepository;

public final class PapersSummaryProviderFactory implements Factory<PapersSummaryProvider> {
  private final Provider<PapersRepository> paperDao;

  public PapersSummaryProviderFactory(Provider<PapersRepository> paperDao) {
    this.paperDao = paperDao;
  }

  public static PapersSummaryProviderFactory create(Provider<PapersRepository> paperDao) {
    return new PapersSummaryProviderFactory(paperDao);
  }

  @Override
  public PapersSummaryProvider get() {
    return new PapersSummaryProvider(paperDao.get());
  }
}
