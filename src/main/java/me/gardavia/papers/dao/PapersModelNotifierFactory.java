package me.gardavia.papers.dao;

import dagger.internal.Factory;

public final class PapersModelNotifierFactory implements Factory<PapersModelNotifier> {
  /**
   * One shared, stateless instance; each get() still builds a fresh PapersModelNotifier.
   */
  private static final PapersModelNotifierFactory INSTANCE = new PapersModelNotifierFactory();

  public static PapersModelNotifierFactory getInstance() {
    return INSTANCE;
  }

  @Override
  public PapersModelNotifier get() {
    return new PapersModelNotifier();
  }
}
