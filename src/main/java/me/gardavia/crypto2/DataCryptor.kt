/*
 * Contract for the cryptors that DataCryptorFactory picks: each turns a string into a stored
 * string form and back, and offers clear, which KeyStoreManager calls before it removes the stored
 * value.
 */
package me.gardavia.crypto2

import java.security.InvalidKeyException
import java.security.KeyStoreException
import java.security.NoSuchAlgorithmException
import java.security.UnrecoverableKeyException

import javax.crypto.BadPaddingException
import javax.crypto.IllegalBlockSizeException
import javax.crypto.NoSuchPaddingException

interface DataCryptor {
	@Throws(InvalidKeyException::class, KeyStoreException::class, NoSuchAlgorithmException::class, UnrecoverableKeyException::class, BadPaddingException::class, IllegalBlockSizeException::class, NoSuchPaddingException::class)
	fun encryptSecret(secret: String): String

	@Throws(InvalidKeyException::class, KeyStoreException::class, NoSuchAlgorithmException::class, UnrecoverableKeyException::class, BadPaddingException::class, IllegalBlockSizeException::class, NoSuchPaddingException::class)
	fun encrypt(plainText: String): String

	/**
	 * Unlike the encrypt methods, it declares no checked exceptions; KeyStoreManager passes the
	 * user password or the candidate secret as keyType.
	 */
	fun decrypt(encrypted: String, keyType: String): String

	fun clear()
}
