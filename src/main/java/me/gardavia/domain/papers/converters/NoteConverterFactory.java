/*
 * NoteConverter needs no dependencies, so create hands back one shared factory instance, while get
 * still builds a new converter each time.
 */
package me.gardavia.domain.papers.converters;

import dagger.internal.Factory;

public final class NoteConverterFactory implements Factory<NoteConverter> {
  private static final NoteConverterFactory instance = new NoteConverterFactory();

  public static NoteConverterFactory create() {
    return instance;
  }

  @Override
  public NoteConverter get() {
    return new NoteConverter();
  }
}
