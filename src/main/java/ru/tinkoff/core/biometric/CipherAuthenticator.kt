/*
 * Turns a cipher unlocked by a prompt into exactly one AuthListener call: onSecretRead with the
 * decrypted bytes, or onError with ERROR_READ_SECRET when decryption throws.
 */
package ru.tinkoff.core.biometric

import app.log.Logger
import ru.tinkoff.core.biometric.errors.KeystoreErrorCode
import java.util.Locale
import javax.crypto.Cipher

/**
 * Reads the kept secret back with the cipher a prompt unlocked.
 */
internal class CipherAuthenticator(
  private val biometricCipher: BiometricCipher,
  private val tag: String
) {

  fun authenticate(cipher: Cipher, listener: AuthListener) {
    val secret = try {
      biometricCipher.readSecret(cipher)
    } catch (e: Exception) {
      Logger.warn(tag, String.format(Locale.US, "read secret error %s", e))
      listener.onError(KeystoreErrorCode.ERROR_READ_SECRET)
      // The early return keeps onSecretRead from following the error.
      return
    }
    listener.onSecretRead(secret)
  }
}
