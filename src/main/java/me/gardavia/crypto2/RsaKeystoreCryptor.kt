/*
 * Protects strings with a random 16-byte AES key, which is itself wrapped by an RSA key pair in
 * the Android keystore. init must run first: it loads the keystore, creates the RSA pair for the
 * alias if it is missing, and stores the wrapped AES key in preferences under keyName.
 * encryptSecret and decrypt unwrap that key through getSecretKey on every call, then use AES in
 * ECB mode with PKCS7 padding and exchange Base64 text.
 */
package me.gardavia.crypto2

import android.annotation.SuppressLint
import android.content.Context
import android.security.KeyPairGeneratorSpec
import android.util.Base64
import me.gardavia.helpers.UidGenerator
import me.gardavia.orders.Preferences
import java.io.ByteArrayOutputStream
import java.math.BigInteger
import java.security.Key
import java.security.KeyPairGenerator
import java.security.KeyStore
import java.security.SecureRandom
import java.util.Calendar
import javax.crypto.Cipher
import javax.crypto.CipherInputStream
import javax.crypto.CipherOutputStream
import javax.crypto.spec.SecretKeySpec
import javax.security.auth.x500.X500Principal

class RsaKeystoreCryptor(
    private val context: Context,
    private val preferences: Preferences,
    private val alias: String
) : DataCryptor {

    private val keyName = "key_cryptor$alias"

    private val keyStore = KeyStore.getInstance("AndroidKeyStore")

    /**
     * A key is generated only when preferences hold nothing under keyName, and only its
     * RSA-encrypted Base64 form is stored, never the raw AES bytes.
     */
    private fun loadOrCreateEncryptedKey(): String {
        var encryptedKey = preferences.getString(keyName)

        if (encryptedKey == null) {
            val key = ByteArray(16)
            val secureRandom = SecureRandom()
            secureRandom.nextBytes(key)
            encryptedKey = Base64.encodeToString(rsaEncrypt(key), Base64.DEFAULT)
            preferences.putString(keyName, encryptedKey)
        }

        return encryptedKey!!
    }

    private fun getSecretKey(): Key {
        // If clear removed the entry, a new AES key is made here, so text encrypted before clear
        // no longer decrypts.
        val encryptedKey = preferences.getString(keyName) ?: loadOrCreateEncryptedKey()
        val encryptedKeyBits = Base64.decode(encryptedKey, Base64.DEFAULT)
        val rsaKeyBits = rsaDecrypt(encryptedKeyBits)
        return SecretKeySpec(rsaKeyBits, "AES")
    }

    @SuppressLint("NewApi")
    private fun createRsaKeyPair() {
        if (!keyStore.containsAlias(alias)) {
            val start = Calendar.getInstance()
            val end = Calendar.getInstance()
            // The pair's self-signed certificate is valid from now until thirty years ahead.
            end.add(Calendar.YEAR, 30)

            val spec = KeyPairGeneratorSpec.Builder(context)
                .setAlias(alias)
                .setSubject(X500Principal("CN=$alias"))
                .setSerialNumber(BigInteger.TEN)
                .setStartDate(start.time)
                .setEndDate(end.time)
                .build()

            val generator = KeyPairGenerator.getInstance("RSA", "AndroidKeyStore")
            generator.initialize(spec)
            generator.generateKeyPair()
        }
    }

    fun init() {
        keyStore.load(null)
        createRsaKeyPair()
        loadOrCreateEncryptedKey()
    }

    /**
     * Deletes only the wrapped AES key, and the RSA pair stays in the keystore.
     */
    override fun clear() {
        preferences.remove(keyName)
    }

    private fun rsaDecrypt(encrypted: ByteArray): ByteArray {
        // The cast fails if no RSA entry exists for the alias, so createRsaKeyPair must have run
        // first.
        val privateKeyEntry = keyStore.getEntry(alias, null) as KeyStore.PrivateKeyEntry
        val cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding", "AndroidOpenSSL")
        cipher.init(Cipher.DECRYPT_MODE, privateKeyEntry.privateKey)

        // Reading the stream to its end finishes the cipher and yields the 16 AES key bytes.
        return CipherInputStream(encrypted.inputStream(), cipher).buffered().use { it.readBytes() }
    }

    private fun rsaEncrypt(secret: ByteArray): ByteArray {
        val privateKeyEntry = keyStore.getEntry(alias, null) as KeyStore.PrivateKeyEntry
        val input = Cipher.getInstance("RSA/ECB/PKCS1Padding", "AndroidOpenSSL")
        // The key is wrapped with the public key from the entry's certificate, and rsaDecrypt
        // unwraps it with the matching private key.
        val inputCipher = input.apply { init(Cipher.ENCRYPT_MODE, privateKeyEntry.certificate.publicKey) }

        val out = ByteArrayOutputStream()
        // Closing the stream finishes the cipher, so out holds the complete RSA block only after
        // use returns.
        CipherOutputStream(out, inputCipher).use {
            it.write(secret)
        }
        return out.toByteArray()
    }

    override fun decrypt(encryptedData: String, password: String): String {
        val cipher = Cipher.getInstance("AES/ECB/PKCS7Padding")
        cipher.init(Cipher.DECRYPT_MODE, getSecretKey())

        val encryptedBytes = Base64.decode(encryptedData, Base64.DEFAULT)
        return cipher.doFinal(encryptedBytes).toString(Charsets.UTF_8)
    }

    override fun encryptSecret(data: String): String {
        val cipher = Cipher.getInstance("AES/ECB/PKCS7Padding")
        cipher.init(Cipher.ENCRYPT_MODE, getSecretKey())

        // PKCS7 pads the data up to whole 16-byte blocks, so a 20-byte UTF-8 string becomes 32
        // bytes before Base64 encoding.
        val encryptedBytes = cipher.doFinal(data.toByteArray(Charsets.UTF_8))
        return Base64.encodeToString(encryptedBytes, Base64.DEFAULT)
    }

    /**
     * Encrypts a freshly generated identifier through encryptSecret and returns it as Base64.
     */
    override fun encrypt(userPassword: String): String {
        return encryptSecret(UidGenerator.generate())
    }

    companion object

}
