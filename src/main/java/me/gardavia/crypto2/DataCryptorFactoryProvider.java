/*
 * Supplies DataCryptorFactory instances through one shared provider object; each get call builds a
 * new DataCryptorFactory with no dependencies.
 */
package me.gardavia.crypto2;

import dagger.internal.Factory;

public final class DataCryptorFactoryProvider implements Factory<DataCryptorFactory> {
  private static final DataCryptorFactoryProvider getInstance = new DataCryptorFactoryProvider();

  public static DataCryptorFactoryProvider getInstance() {
    return getInstance;
  }

  @Override
  public DataCryptorFactory get() {
    return new DataCryptorFactory();
  }
}
