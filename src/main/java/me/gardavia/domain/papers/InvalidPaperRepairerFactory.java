/*
 * Produces an InvalidPaperRepairer from a Preferences, a PapersRepository and a PaperConverter.
 * Each is taken from its provider anew whenever get runs, so each call returns a separate
 * repairer.
 */
package me.gardavia.domain.papers;

import dagger.internal.Factory;
import javax.inject.Provider;
import me.gardavia.orders.Preferences;
import me.gardavia.legacy.load.PaperConverter;
import me.gardavia.papers.dao.PapersRepository;

public final class InvalidPaperRepairerFactory implements Factory<InvalidPaperRepairer> {
  private final Provider<Preferences> connectivityMonitor;

  private final Provider<PapersRepository> paperDao;

  private final Provider<PaperConverter> paperQueue;

  public InvalidPaperRepairerFactory(
      Provider<Preferences> connectivityMonitor,
      Provider<PapersRepository> paperDao,
      Provider<PaperConverter> paperQueue) {
    this.connectivityMonitor = connectivityMonitor;
    this.paperDao = paperDao;
    this.paperQueue = paperQueue;
  }

  public static InvalidPaperRepairerFactory create(
      Provider<Preferences> connectivityMonitor,
      Provider<PapersRepository> paperDao,
      Provider<PaperConverter> paperQueue) {
    return new InvalidPaperRepairerFactory(connectivityMonitor, paperDao, paperQueue);
  }

  /**
   * The three values are fetched in field order and passed by position. Because their types
   * differ, a swapped argument fails to compile rather than mixing up silently.
   */
  @Override
  public InvalidPaperRepairer get() {
    return new InvalidPaperRepairer(
        connectivityMonitor.get(), paperDao.get(), paperQueue.get());
  }
}
