package ru.tinkoff.core.biometric

import android.annotation.TargetApi
import android.content.Context
import android.os.Build
import android.security.keystore.KeyGenParameterSpec
import android.security.keystore.KeyProperties
import android.util.Base64
import java.security.KeyStore
import java.util.Date
import javax.crypto.Cipher
import javax.crypto.KeyGenerator
import javax.crypto.SecretKey
import javax.crypto.spec.IvParameterSpec

/**
 * The secret kept behind the fingerprint: an AES key in the Android keystore that only a fingerprint
 * unlocks, and the secret encrypted with it, with its IV, in the app's preferences.
 */
internal class BiometricCipher(context: Context) {

  private val preferences = context.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE)

  fun hasSecret(): Boolean = preferences.contains(KEY_SECRET)

  /**
   * A cipher for a prompt: encrypting with a new key, or decrypting the stored secret.
   */
  @TargetApi(Build.VERSION_CODES.M)
  fun createCipher(encrypt: Boolean): Cipher {
    val cipher = Cipher.getInstance(TRANSFORMATION)
    if (encrypt) {
      cipher.init(Cipher.ENCRYPT_MODE, createKey())
    } else {
      val iv = Base64.decode(preferences.getString(KEY_IV, null) ?: "", Base64.NO_WRAP)
      cipher.init(Cipher.DECRYPT_MODE, keyStore().getKey(KEY_ALIAS, null) as SecretKey, IvParameterSpec(iv))
    }
    return cipher
  }

  /**
   * Encrypts the secret with a cipher the prompt unlocked and keeps it.
   */
  fun saveSecret(secret: ByteArray, cipher: Cipher) {
    val encrypted = cipher.doFinal(secret)
    preferences.edit()
      .putString(KEY_SECRET, Base64.encodeToString(encrypted, Base64.NO_WRAP))
      .putString(KEY_IV, Base64.encodeToString(cipher.iv, Base64.NO_WRAP))
      .apply()
  }

  /**
   * Decrypts the kept secret with a cipher the prompt unlocked.
   */
  fun readSecret(cipher: Cipher): ByteArray =
    cipher.doFinal(Base64.decode(preferences.getString(KEY_SECRET, null) ?: "", Base64.NO_WRAP))

  /**
   * A second try at keeping the secret: a fresh key and a fresh cipher. False when the keystore refuses.
   */
  @TargetApi(Build.VERSION_CODES.M)
  fun setupAuthentication(secret: ByteArray): Boolean = try {
    keyStore().deleteEntry(KEY_ALIAS)
    saveSecret(secret, createCipher(encrypt = true))
    true
  } catch (e: Exception) {
    false
  }

  /**
   * When the key was found invalid (fingerprints changed).
   */
  fun saveInvalidationTime(date: Date) {
    preferences.edit().putLong(KEY_INVALIDATED, date.time).apply()
  }

  fun clear() {
    preferences.edit().clear().apply()
    try {
      keyStore().deleteEntry(KEY_ALIAS)
    } catch (e: Exception) {
      // no keystore entry to delete
    }
  }

  private fun keyStore(): KeyStore = KeyStore.getInstance(ANDROID_KEY_STORE).apply { load(null) }

  @TargetApi(Build.VERSION_CODES.M)
  private fun createKey(): SecretKey {
    val generator = KeyGenerator.getInstance(KeyProperties.KEY_ALGORITHM_AES, ANDROID_KEY_STORE)
    generator.init(
      KeyGenParameterSpec.Builder(KEY_ALIAS, KeyProperties.PURPOSE_ENCRYPT or KeyProperties.PURPOSE_DECRYPT)
        .setBlockModes(KeyProperties.BLOCK_MODE_CBC)
        .setEncryptionPaddings(KeyProperties.ENCRYPTION_PADDING_PKCS7)
        .setUserAuthenticationRequired(true)
        .build()
    )
    return generator.generateKey()
  }

  private companion object {
    const val ANDROID_KEY_STORE = "AndroidKeyStore"
    const val KEY_ALIAS = "biometric_secret_key"
    const val TRANSFORMATION = "AES/CBC/PKCS7Padding"
    const val PREFERENCES = "biometric_cipher"
    const val KEY_SECRET = "secret"
    const val KEY_IV = "iv"
    const val KEY_INVALIDATED = "invalidated_at"
  }
}
