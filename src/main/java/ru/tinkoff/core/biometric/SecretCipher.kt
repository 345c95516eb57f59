/*
 * Stores a secret with a cipher unlocked by a biometric prompt and reports it through
 * onSecretRead. When saving fails with a padding, block-size or I/O error, it retries through
 * biometricCipher.setupAuthentication on API 23 and up. It reports the secret if that succeeds and
 * ERROR_SETUP_SAVE_SECRET if not. Any other exception is rethrown to the caller.
 */
package ru.tinkoff.core.biometric

import android.os.Build
import app.log.Logger
import ru.tinkoff.core.biometric.errors.KeystoreErrorCode
import java.io.IOException
import java.util.Locale
import javax.crypto.BadPaddingException
import javax.crypto.Cipher
import javax.crypto.IllegalBlockSizeException

internal class SecretCipher(
  private val biometricCipher: BiometricCipher,
  private val tag: String
) {

  fun saveSecret(secret: ByteArray, cipher: Cipher, listener: AuthListener) {
    try {
      biometricCipher.saveSecret(secret, cipher)
      listener.onSecretRead(secret)
    } catch (e: Exception) {
      when (e) {
        is BadPaddingException, is IllegalBlockSizeException,
        is IOException -> {
          val setupAuthenticationSucceed = Build.VERSION.SDK_INT >= Build.VERSION_CODES.M
            && biometricCipher.setupAuthentication(secret)

          if (setupAuthenticationSucceed) {
            listener.onSecretRead(secret)
          } else {
            val errorMessage = String.format(Locale.US, "setupAuthentication error %s", e)
            Logger.warn(tag, errorMessage)
            listener.onError(KeystoreErrorCode.ERROR_SETUP_SAVE_SECRET)
          }
        }
        else -> throw e
      }
    }
  }
}
