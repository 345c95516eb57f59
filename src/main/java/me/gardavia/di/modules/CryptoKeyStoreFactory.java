/*
 * Builds the DataCipher binding by handing a jncryptor.JNCryptor to AppModule.createDataEncoderB.
 * get() and the static provideCryptoKeyStore share that one path, so code that already holds a
 * cryptor can call the static method and skip the provider.
 */
package me.gardavia.di.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import me.gardavia.encryption.DataCipher;

/**
 * The DataCipher depends on a jncryptor.JNCryptor supplied by cryptorProvider. That value is read once
 * per get().
 */
public final class CryptoKeyStoreFactory implements Factory<DataCipher> {
  private final Provider<jncryptor.JNCryptor> cryptorProvider;

  public CryptoKeyStoreFactory(Provider<jncryptor.JNCryptor> cryptorProvider) {
    this.cryptorProvider = cryptorProvider;
  }

  @Override
  public DataCipher get() {
    return provideCryptoKeyStore(cryptorProvider.get());
  }

  public static CryptoKeyStoreFactory create(Provider<jncryptor.JNCryptor> cryptorProvider) {
    return new CryptoKeyStoreFactory(cryptorProvider);
  }

  public static DataCipher provideCryptoKeyStore(jncryptor.JNCryptor cryptor) {
    DataCipher cipher = AppModule.createDataEncoderB(cryptor);
    // The binding is not declared nullable, so a null cipher from AppModule ends here with a
    // NullPointerException carrying this message.
    Preconditions.checkNotNull(cipher, "Cannot return null from a non-@Nullable @Provides method");
    return cipher;
  }
}
