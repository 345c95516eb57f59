package me.gardavia.crypto

import com.lambdaworks.crypto.SCrypt
import com.lambdaworks.crypto.SCryptUtil
import com.lambdaworks.codec.Base64 as Encoder

import java.io.UnsupportedEncodingException
import java.security.GeneralSecurityException
import java.security.SecureRandom

// Calculating a password hash with scrypt in the "$s0$" format.

class PasswordHasher {

	companion object

	fun hash(data: String): String {
		try {
			// A fresh 32-byte salt on every call, so hashing the same password twice gives
			// different strings.
			val salt = SecureRandom.getSeed(32)
			// These constants must stay in step with the params word below, because verify reads
			// them back from the string.
			val derived = SCrypt.scrypt(data.toByteArray(Charsets.UTF_8), salt, 16384, 8, 1, 32)
			// Parameters word: log2(N) from bit 16 up, r in bits 8..15, p in the lowest byte.
			val params = ((bitLength(16384) shl 16) or (8 shl 8) or 1).toLong().toString(16)

			// With N=16384, bitLength gives 14, so the params word is (14<<16)|(8<<8)|1 = 0xE0801,
			// written as "$s0$e0801$<salt>$<derived>".
			val result = StringBuilder((salt.size + derived.size) * 2).append("\$s0\$").append(params).append('$')
					.append(Encoder.encode(salt)).append('$')
					.append(Encoder.encode(derived))
			return result.toString()
		} catch (e2: UnsupportedEncodingException) {
			throw IllegalStateException("UTF-8 isn't supported")
		} catch (e3: GeneralSecurityException) {
			throw IllegalStateException("SHA1PRNG or HMAC_SHA256 isn't supported?")
		}

	}

	/**
	 * Salt and cost come from the hash string itself, not from the constants above.
	 */
	fun verify(password: String, hash: String): Boolean {
		return SCryptUtil.check(password, hash)
	}

	/*
 * Floor of the base-2 logarithm of this integer (index of its highest set bit).
 */
	private fun bitLength(i: Int): Int {
		// Example: 16384 gives 14. Both 0 and 1 give 0. For a power of two the result is the exact
		// exponent.
		var y: Int = i
		var n = 0
		if ((y and 0xFFFF0000.toInt()) != 0) {
			n += 16; y = y ushr 16
		}
		if (y >= 1 shl 8) {
			n += 8; y = y ushr 8
		}
		if (y >= 1 shl 4) {
			n += 4; y = y ushr 4
		}
		if (y >= 1 shl 2) {
			n += 2; y = y ushr 2
		}
		return n + (y ushr 1)
	}

}
