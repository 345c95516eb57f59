package me.gardavia.encryption

/**
 * Implementations return Base64 text from hashPassword, and verifyPassword accepts that text back.
 */
interface DataCipher {

    fun hashPassword(password: String): String

    /**
     *
     * @param hash Password hashed with [hashPassword].
     * @param password [Base64] encoded password.
     */
    fun verifyPassword(hash: String, password: String): Boolean

    fun encryptData(data: ByteArray, password: String): ByteArray
    fun decryptData(data: ByteArray, password: String): ByteArray
}
