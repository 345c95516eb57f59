/*
 * Derives an AES key from a password with PBKDF2-HMAC-SHA1 through the JCA SecretKeyFactory, using
 * the iteration count given at construction.
 */
package me.gardavia.crypto

import java.security.GeneralSecurityException

import javax.crypto.SecretKey
import javax.crypto.SecretKeyFactory
import javax.crypto.spec.PBEKeySpec
import javax.crypto.spec.SecretKeySpec

import jncryptor.CryptorException

class Pbkdf2KeyDeriver(private val iterations: Int) : KeyDeriver {

	private companion object

	@Throws(CryptorException::class)
	override fun deriveKey(password: CharArray, salt: ByteArray): SecretKey {
		try {
			val algorithm = "PBKDF2WithHmacSHA1"
			val factory = SecretKeyFactory.getInstance(algorithm)
			// The key length here is in bits, so 256 yields 32 key bytes.
			val spec = PBEKeySpec(password, salt, iterations, 256)
			val secret = factory.generateSecret(spec)
			val keyBytes = secret.getEncoded()
			return SecretKeySpec(keyBytes, "AES")
		} catch (e: GeneralSecurityException) {
			// Any JCA failure, such as a missing algorithm, is rewrapped so callers see only
			// CryptorException.
			throw CryptorException(String.format("Failed to generate key from password using %s.", "PBKDF2WithHmacSHA1"), e)
		}
	}
}
