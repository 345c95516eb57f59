package me.gardavia.di.modules;

import d.a.d_2;
import d.a.i_2;
import f.a.a_2;
import me.gardavia.crypto.KeyDeriver;

public final class CryptorFactory implements d_2<jncryptor.d_2> {
  /**
   * This field is named config but supplies a KeyDeriver, the only input to
   * AppModule.createJnCryptorLenient.
   */
  private final a_2<KeyDeriver> configProvider;

  public CryptorFactory(a_2<KeyDeriver> configProvider) {
    this.configProvider = configProvider;
  }

  @Override
  public jncryptor.d_2 get() {
    return provideCryptor(configProvider.get());
  }

  public static CryptorFactory create(a_2<KeyDeriver> configProvider) {
    return new CryptorFactory(configProvider);
  }

  public static jncryptor.d_2 provideCryptor(KeyDeriver config) {
    jncryptor.d_2 cryptor = AppModule.createJnCryptorLenient(config);
    i_2.a(cryptor, "Cannot return null from a non-@Nullable @Provides method");
    return cryptor;
  }
}
