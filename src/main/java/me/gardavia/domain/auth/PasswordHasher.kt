/*
 * Provides hashing helpers: a salted SHA-512 PIN hash, byte-wise XOR of strings and arrays,
 * lowercase hex encoding and a zero-padded MD5 hex digest. hashPin chains sha512Hex and
 * xorStrings, and bytesToHex turns each SHA-512 digest into text.
 */
package me.gardavia.domain.auth

import java.math.BigInteger
import java.security.MessageDigest
import java.security.NoSuchAlgorithmException
import logging.core.Logger

object PasswordHasher {

    // SHA-512 of the pin XORed with the SHA-512 of the salt, hashed once more
    fun hashPin(pin: String): String {
        val firstSha = sha512Hex(pin)
        val secondSha = sha512Hex("PIN_HASH_SALT")
        // Both inputs are 128-character hex strings, so the XOR needs no padding here.
        val merged = xorStrings(firstSha, secondSha)
        return sha512Hex(merged)
    }

    private fun sha512Hex(value: String): String = try {
        val digest = MessageDigest.getInstance("SHA-512")
        bytesToHex(digest.digest(value.toByteArray()))
    } catch (e: NoSuchAlgorithmException) {
        throw RuntimeException("SHA-512 not found", e)
    }

    fun xorStrings(a: String, b: String): String = String(xorBytes(a.toByteArray(), b.toByteArray()))

    // The shorter array is padded with zeros up to the length of the longer one
    fun xorBytes(a: ByteArray, b: ByteArray): ByteArray {
        val longer: ByteArray
        val shorterReplacement: ByteArray
        if (a.size != b.size) {
            val shorter: ByteArray
            if (a.size > b.size) {
                longer = a
                shorter = b
            } else {
                shorter = a
                longer = b
            }
            // For example, if a has 3 bytes and b has 1 byte, b becomes [b0, 0, 0], so the result
            // keeps a1 and a2 unchanged.
            shorterReplacement = ByteArray(longer.size) { index ->
                if (index < shorter.size) shorter[index] else 0
            }
        } else {
            longer = a
            shorterReplacement = b
        }

        return ByteArray(longer.size) { index ->
            (longer[index].toInt() xor shorterReplacement[index].toInt()).toByte()
        }
    }

    private fun bytesToHex(bytes: ByteArray): String = buildString {
        for (byte in bytes) {
            val hex = Integer.toHexString(byte.toInt() and 0xFF)
            // Bytes below 0x10 give one hex digit; for example, 10 becomes "0a", so every byte
            // takes exactly two characters.
            if (hex.length == 1) {
                append('0')
            }
            append(hex)
        }
    }

    @Throws(NoSuchAlgorithmException::class)
    fun md5Hex(bytes: ByteArray): String {
        val digest = try {
            MessageDigest.getInstance("MD5")
        } catch (e: NoSuchAlgorithmException) {
            Logger.logError(e)
            throw e
        }
        digest.update(bytes)
        // BigInteger drops leading zeros, so the loop pads the 16-byte digest back to 32 hex
        // characters.
        return BigInteger(1, digest.digest()).toString(16).let { hash ->
            var normalized = hash
            while (normalized.length < 32) {
                normalized = "0$normalized"
            }
            normalized
        }
    }
}
