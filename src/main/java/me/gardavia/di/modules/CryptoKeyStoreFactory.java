package me.gardavia.di.modules;

import d.a.d_2;
import d.a.i_2;
import f.a.a_2;
import me.gardavia.encryption.DataCipher;

/**
 * The DataCipher depends on a jncryptor.d_2 supplied by cryptorProvider. That value is read once
 * per get().
 */
public final class CryptoKeyStoreFactory implements d_2<DataCipher> {
  private final a_2<jncryptor.d_2> cryptorProvider;

  public CryptoKeyStoreFactory(a_2<jncryptor.d_2> cryptorProvider) {
    this.cryptorProvider = cryptorProvider;
  }

  @Override
  public DataCipher get() {
    return provideCryptoKeyStore(cryptorProvider.get());
  }

  public static CryptoKeyStoreFactory create(a_2<jncryptor.d_2> cryptorProvider) {
    return new CryptoKeyStoreFactory(cryptorProvider);
  }

  public static DataCipher provideCryptoKeyStore(jncryptor.d_2 cryptor) {
    DataCipher cipher = AppModule.createDataEncoderB(cryptor);
    // The message says a null cipher from AppModule must not be returned here.
    i_2.a(cipher, "Cannot return null from a non-@Nullable @Provides method");
    return cipher;
  }
}
