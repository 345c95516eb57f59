/*
 * Builds a FileCache for dependency injection from the Context its provider returns at each get
 * call, so every get creates a new FileCache instead of reusing one.
 */
package me.gardavia.data.files;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class FileCacheFactory implements Factory<FileCache> {
  private final Provider<Context> contextProvider;

  public FileCacheFactory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public FileCache get() {
    return new FileCache(contextProvider.get());
  }

  public static FileCacheFactory create(Provider<Context> contextProvider) {
    return new FileCacheFactory(contextProvider);
  }
}
