/*
 * Keeps one encrypted secret in userPreferences, using the alias as the key, and encrypts and
 * decrypts it through a cryptor chosen by DataCryptorFactory. The cryptor is picked once at
 * construction and replaced only by resetCryptor, so a fallback recorded later takes effect only
 * after that call. Store a value with storeSecret or initPassword before calling verifySecret or
 * decryptSecret, which throw IllegalStateException when nothing is saved.
 */
package me.gardavia.crypto2

import android.content.Context
import me.gardavia.orders.Preferences

import java.security.InvalidKeyException
import java.security.KeyStoreException
import java.security.NoSuchAlgorithmException
import java.security.UnrecoverableKeyException

import javax.crypto.BadPaddingException
import javax.crypto.IllegalBlockSizeException
import javax.crypto.NoSuchPaddingException

class KeyStoreManager(
		private val context: Context,
		private val userPreferences: Preferences,
		private val appPreferences: Preferences,
		private val alias: String,
		private val factory: DataCryptorFactory
) {
	private var cryptor = factory.createCryptor(context, userPreferences, appPreferences, alias)

	private fun putSecret(encrypted: String) {
		userPreferences.putString(alias, encrypted)
	}

	/**
	 * Any exception from decrypt, such as one from a wrong password, is reported as a mismatch
	 * rather than thrown; only a missing stored value throws.
	 */
	fun verifySecret(secret: String): Boolean {
		val encrypted = encryptedSecret ?: throw IllegalStateException("Encrypted secret not saved")
		return try {
			cryptor.decrypt(encrypted, secret) == secret
		} catch (e: Exception) {
			false
		}
	}

	fun hasSecret(): Boolean {
		return encryptedSecret != null
	}

	/**
	 * It is read from preferences on every access, so it reflects removals made by clearSecret or
	 * by other instances sharing the alias.
	 */
	private val encryptedSecret: String?
		get() {
			return userPreferences.getString(alias)
		}

	fun resetCryptor() {
		cryptor = factory.createCryptor(context, userPreferences, appPreferences, alias)
	}

	@Throws(InvalidKeyException::class, KeyStoreException::class, NoSuchAlgorithmException::class,
			UnrecoverableKeyException::class, BadPaddingException::class, IllegalBlockSizeException::class,
			NoSuchPaddingException::class)
	fun storeSecret(secret: String) {
		putSecret(cryptor.encryptSecret(secret))
	}

	@Throws(InvalidKeyException::class, KeyStoreException::class, NoSuchAlgorithmException::class,
			UnrecoverableKeyException::class, BadPaddingException::class, IllegalBlockSizeException::class,
			NoSuchPaddingException::class)
	/**
	 * Never overwrites an existing secret, even when userPassword differs. Uses encrypt (a keystore
	 * cryptor keeps a random secret of its own), whereas storeSecret keeps the given secret.
	 */
	fun initPassword(userPassword: String) {
		// Encrypt if not set
		if (encryptedSecret == null) {
			putSecret(cryptor.encrypt(userPassword))
		}
	}

	fun decryptSecret(userPassword: String): String {
		val encrypted = encryptedSecret
				?: throw IllegalStateException("Encrypted secret not saved")
		return cryptor.decrypt(encrypted, userPassword)
	}

	/**
	 * Clears the cryptor before removing the stored value; afterwards hasSecret is false and
	 * initPassword will write again.
	 */
	fun clearSecret() {
		cryptor.clear()
		userPreferences.remove(alias)
	}
}
