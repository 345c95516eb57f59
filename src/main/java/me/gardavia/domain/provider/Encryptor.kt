/*
 * Stateless helpers that return Base64 text: generateKey makes a new 256-bit AES key as 32 raw
 * bytes, encryptAes encrypts a string under such bytes, and encryptRsa encrypts under an
 * X.509-encoded public key. Key bytes from generateKey can be passed to encryptAes, or
 * Base64-encoded and wrapped with encryptRsa.
 */
package me.gardavia.domain.provider

import android.util.Base64
import java.security.KeyFactory
import java.security.spec.X509EncodedKeySpec
import javax.crypto.Cipher
import javax.crypto.KeyGenerator
import javax.crypto.spec.SecretKeySpec

class Encryptor {

    fun generateKey(): ByteArray {
        val keyGen = KeyGenerator.getInstance("AES")
        keyGen.init(256)
        val key = keyGen.generateKey()
        return key.encoded
    }

    fun encryptRsa(data: String, key: ByteArray): String {
        val keySpec = X509EncodedKeySpec(key)
        val publicKey = KeyFactory.getInstance("RSA").generatePublic(keySpec)

        val cipher = Cipher.getInstance("RSA")
        cipher.init(Cipher.ENCRYPT_MODE, publicKey)
        // The input is Base64-decoded before encryption, so data must already be Base64 text, such
        // as an encoded AES key.
        val dataBytes = cipher.doFinal(Base64.decode(data, Base64.DEFAULT))
        return Base64.encodeToString(dataBytes, Base64.DEFAULT)
    }

    fun encryptAes(data: String, key: ByteArray): String {
        val cipher = Cipher.getInstance("AES/ECB/PKCS5Padding")
        val keySpec = SecretKeySpec(key, "AES")
        cipher.init(Cipher.ENCRYPT_MODE, keySpec)
        val dataBytes = cipher.doFinal(data.toByteArray())
        return Base64.encodeToString(dataBytes, Base64.DEFAULT)
    }
}
