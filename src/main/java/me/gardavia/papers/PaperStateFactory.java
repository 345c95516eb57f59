package me.gardavia.papers;

import dagger.internal.Factory;

/**
 * Holds no state, so one shared factory instance serves every caller.
 */
public final class PaperStateFactory implements Factory<SearchFilter> {
  private static final PaperStateFactory instance = new PaperStateFactory();

  public static PaperStateFactory create() {
    return instance;
  }

  /**
   * Each call still returns a new SearchFilter.
   */
  @Override
  public SearchFilter get() {
    return new SearchFilter();
  }
}
