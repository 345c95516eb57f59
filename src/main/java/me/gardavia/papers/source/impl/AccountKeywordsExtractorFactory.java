/*
 * Keeps one shared factory because there are no providers to hold; get() still constructs a fresh
 * AccountKeywordsExtractor with no arguments each time.
 */
package me.gardavia.papers.source.impl;

import dagger.internal.Factory;

public final class AccountKeywordsExtractorFactory implements Factory<AccountKeywordsExtractor> {
  private static final AccountKeywordsExtractorFactory instance = new AccountKeywordsExtractorFactory();

  public static AccountKeywordsExtractorFactory create() {
    return instance;
  }

  @Override
  public AccountKeywordsExtractor get() {
    return new AccountKeywordsExtractor();
  }
}
