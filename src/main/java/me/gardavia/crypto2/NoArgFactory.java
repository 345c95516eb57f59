package me.gardavia.crypto2;

import dagger.internal.Factory;

public final class NoArgFactory implements Factory<DataCryptorFactory> {
  /**
   * The factory holds no state, so one shared instance serves every caller.
   */
  private static final NoArgFactory getInstance = new NoArgFactory();

  public static NoArgFactory getInstance() {
    return getInstance;
  }

  @Override
  public DataCryptorFactory get() {
    // Builds a new DataCryptorFactory on every call; nothing is cached here.
    return new DataCryptorFactory();
  }
}
