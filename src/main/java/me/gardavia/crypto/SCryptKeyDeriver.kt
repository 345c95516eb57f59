/*
 * Derives a 32-byte AES key from a password with scrypt at N=16384, r=8, p=1, without salt
 * handling of its own.
 */
package me.gardavia.crypto

import com.lambdaworks.crypto.SCrypt

import javax.crypto.SecretKey
import javax.crypto.spec.SecretKeySpec

class SCryptKeyDeriver : KeyDeriver {
	override fun deriveKey(password: CharArray, salt: ByteArray): SecretKey {
		val passwordBytes = String(password).toByteArray()
		val keyBytes = SCrypt.scrypt(passwordBytes, salt, 16384, 8, 1, 32)
		return SecretKeySpec(keyBytes, "AES")
	}
}
