package me.gardavia.papers.dao;

import dagger.internal.Factory;

public final class PaperDaoFactory implements Factory<PapersModelNotifier> {
  /**
   * One shared, stateless instance; each get() still builds a fresh PapersModelNotifier.
   */
  private static final PaperDaoFactory INSTANCE = new PaperDaoFactory();

  public static PaperDaoFactory getInstance() {
    return INSTANCE;
  }

  @Override
  public PapersModelNotifier get() {
    return new PapersModelNotifier();
  }
}
