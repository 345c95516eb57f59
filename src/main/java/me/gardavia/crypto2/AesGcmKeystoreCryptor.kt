/*
 * Encrypts and decrypts strings in GCM mode with an AES key held in the Android keystore under the
 * given alias. createKey must run once before encryptSecret or decrypt, because key looks the
 * alias up on every access. encryptSecret stores the cipher's IV in preferences under keyName,
 * decrypt reads that IV back, and clear deletes it.
 */
package me.gardavia.crypto2

import android.annotation.SuppressLint
import android.security.keystore.KeyGenParameterSpec
import android.security.keystore.KeyProperties
import android.util.Base64
import me.gardavia.helpers.UidGenerator
import me.gardavia.orders.Preferences
import java.security.Key
import java.security.KeyStore
import javax.crypto.Cipher
import javax.crypto.KeyGenerator
import javax.crypto.spec.GCMParameterSpec

@SuppressLint("NewApi")
class AesGcmKeystoreCryptor(
    private val preferences: Preferences,
    private val alias: String
) : DataCryptor {

    /**
     * lazyOf wraps a value that is already computed, so the keystore is fetched and loaded when
     * the object is constructed, not on first use.
     */
    private val keyStore by lazyOf<KeyStore>(
        KeyStore.getInstance(PROVIDER).apply {
            load(null)
        }
    )
    private val key: Key get() = keyStore.getKey(alias, null)

    private val keyName = "key_cryptor$alias"

    @SuppressLint("InlinedApi")
    fun createKey() {
        // A key is generated only when the alias is absent, so repeated calls keep the existing
        // key.
        if (!keyStore.containsAlias(alias)) {
            val keyGenerator = KeyGenerator
                .getInstance(KeyProperties.KEY_ALGORITHM_AES, PROVIDER)
                .apply {
                    init(
                        KeyGenParameterSpec.Builder(alias, KeyProperties.PURPOSE_ENCRYPT or KeyProperties.PURPOSE_DECRYPT)
                            .setBlockModes(KeyProperties.BLOCK_MODE_GCM)
                            .setEncryptionPaddings(KeyProperties.ENCRYPTION_PADDING_NONE)
                            .setRandomizedEncryptionRequired(false)
                            .build()
                    )
                }

            keyGenerator.generateKey()
        }
    }

    override fun encryptSecret(data: String): String {
        val cipher = Cipher.getInstance(CIPHER_MODE)
        cipher.init(Cipher.ENCRYPT_MODE, key)
        val encryptedBytes = cipher.doFinal(data.toByteArray(Charsets.UTF_8))
        // Each call overwrites the stored IV, so decrypt matches the ciphertext from the most
        // recent call.
        preferences.putString(keyName, Base64.encodeToString(cipher.iv, Base64.DEFAULT))
        return Base64.encodeToString(encryptedBytes, Base64.DEFAULT)
    }

    /**
     * Encrypts a freshly generated identifier through encryptSecret and returns the Base64
     * ciphertext.
     */
    override fun encrypt(userPassword: String): String {
        val password = UidGenerator.generate()
        return encryptSecret(password)
    }

    override fun clear() {
        preferences.remove(keyName)
    }

    override fun decrypt(encryptedData: String, password: String): String {
        val cipher = Cipher.getInstance(CIPHER_MODE)

        val encryptionIv = preferences.getString(keyName)
        val ivBytes = Base64.decode(encryptionIv, Base64.DEFAULT)
        // The 128 is the GCM tag length in bits, and doFinal throws if the tag check fails, for
        // example when the stored IV belongs to a different ciphertext.
        cipher.init(Cipher.DECRYPT_MODE, key, GCMParameterSpec(128, ivBytes))


        val encryptedBytes = Base64.decode(encryptedData, Base64.DEFAULT)
        val bytes = cipher.doFinal(encryptedBytes)
        return String(bytes, Charsets.UTF_8)
    }

    companion object {
        private const val PROVIDER = "AndroidKeyStore"

        private const val CIPHER_MODE = "AES/GCM/NoPadding"
    }
}
