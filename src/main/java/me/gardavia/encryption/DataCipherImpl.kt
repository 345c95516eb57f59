/*
 * Implements password hashing and data encryption on top of JNCryptor. Verification splits the
 * stored hash into salt and key, derives a key from the candidate password with that salt, and
 * compares the bytes. Encryption and decryption pass the password straight to JNCryptor as
 * characters.
 */
package me.gardavia.encryption

import android.util.Base64
import jncryptor.AES256JNCryptor
import jncryptor.JNCryptor

class DataCipherImpl(private val jnCryptor: JNCryptor) : DataCipher {

    // The hash is the 8-byte salt followed by the derived key
    override fun hashPassword(password: String): String {
        val salt = AES256JNCryptor.getSecureRandomData(8)
        val key = jnCryptor.keyForPassword(password.toCharArray(), salt)
        return Base64.encodeToString(salt + key.encoded, Base64.NO_WRAP)
    }

    override fun decryptData(data: ByteArray, password: String): ByteArray {
        return jnCryptor.decryptData(data, password.toCharArray())
    }

    /**
     *
     * @param hash Password hashed with [hashPassword].
     * @param password [Base64] encoded password.
     */
    override fun verifyPassword(hash: String, password: String): Boolean {
        val decodedHash = Base64.decode(hash, Base64.NO_WRAP)
        // copyOf(8) zero-pads if the decoded hash is shorter than eight bytes.
        val salt = decodedHash.copyOf(8)
        val digest = decodedHash.copyOfRange(salt.size, decodedHash.size)
        val key = jnCryptor.keyForPassword(password.toCharArray(), salt)
        // contentEquals returns false on any length or byte difference.
        return digest.contentEquals(key.encoded)
    }

    override fun encryptData(data: ByteArray, password: String): ByteArray {
        return jnCryptor.encryptData(data, password.toCharArray())
    }
}
