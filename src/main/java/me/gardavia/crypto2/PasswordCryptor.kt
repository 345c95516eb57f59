/*
 * Keeps only a hash of a password and checks a supplied password against that hash.
 */
package me.gardavia.crypto2

import me.gardavia.crypto.PasswordHasher

class PasswordCryptor : DataCryptor {

    private val passwordHasher = PasswordHasher()

    /**
     * There is nothing to decrypt: on a hash match the supplied password itself is returned, and
     * otherwise an IllegalStateException is thrown.
     */
    override fun decrypt(encryptedData: String, password: String): String {
        if (!passwordHasher.verify(password, encryptedData)) {
            throw IllegalStateException("Password incorrect")
        }

        return password
    }

    override fun encryptSecret(data: String): String = passwordHasher.hash(data)

    override fun encrypt(userPassword: String): String = encryptSecret(userPassword)

    override fun clear() {}
}
