/*
 * Contract turning a password and salt into a key; failures raise CryptorException.
 */
package me.gardavia.crypto

import javax.crypto.SecretKey

import jncryptor.CryptorException

interface KeyDeriver {
	@Throws(CryptorException::class)
	fun deriveKey(password: CharArray, salt: ByteArray): SecretKey

	companion object
}
