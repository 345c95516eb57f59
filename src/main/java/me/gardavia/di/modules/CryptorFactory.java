/*
 * Supplies the jncryptor.JNCryptor binding, the same type CryptoKeyStoreFactory takes, by passing
 * the KeyDeriver from configProvider to AppModule.createJnCryptorLenient on each get().
 */
package me.gardavia.di.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import me.gardavia.crypto.KeyDeriver;

public final class CryptorFactory implements Factory<jncryptor.JNCryptor> {
  private final Provider<KeyDeriver> configProvider;

  public CryptorFactory(Provider<KeyDeriver> configProvider) {
    this.configProvider = configProvider;
  }

  @Override
  public jncryptor.JNCryptor get() {
    return provideCryptor(configProvider.get());
  }

  public static CryptorFactory create(Provider<KeyDeriver> configProvider) {
    return new CryptorFactory(configProvider);
  }

  public static jncryptor.JNCryptor provideCryptor(KeyDeriver config) {
    jncryptor.JNCryptor cryptor = AppModule.createJnCryptorLenient(config);
    // A null cryptor stops injection here with a NullPointerException instead of reaching any
    // consumer.
    Preconditions.checkNotNull(cryptor, "Cannot return null from a non-@Nullable @Provides method");
    return cryptor;
  }
}
