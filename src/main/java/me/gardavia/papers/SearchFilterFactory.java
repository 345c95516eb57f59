/*
 * create() hands out one shared factory because there are no providers to hold, while get() still
 * returns a new SearchFilter on every call.
 */
package me.gardavia.papers;

import dagger.internal.Factory;

public final class SearchFilterFactory implements Factory<SearchFilter> {
  private static final SearchFilterFactory instance = new SearchFilterFactory();

  public static SearchFilterFactory create() {
    return instance;
  }

  @Override
  public SearchFilter get() {
    return new SearchFilter();
  }
}
