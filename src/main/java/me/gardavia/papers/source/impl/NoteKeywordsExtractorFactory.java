/*
 * create() returns one shared factory since no dependencies are needed, and each get() builds a
 * new NoteKeywordsExtractor with no arguments.
 */
package me.gardavia.papers.source.impl;

import dagger.internal.Factory;

public final class NoteKeywordsExtractorFactory implements Factory<NoteKeywordsExtractor> {
  private static final NoteKeywordsExtractorFactory instance = new NoteKeywordsExtractorFactory();

  public static NoteKeywordsExtractorFactory create() {
    return instance;
  }

  @Override
  public NoteKeywordsExtractor get() {
    return new NoteKeywordsExtractor();
  }
}
