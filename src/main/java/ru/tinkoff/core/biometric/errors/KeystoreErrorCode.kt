package ru.tinkoff.core.biometric.errors

/**
 *   @hide
 */
internal enum class KeystoreErrorCode {
    /**
     * occurs if an error occurs while saving the key to the keystore
     */
    ERROR_SETUP_SAVE_SECRET,

    /**
     * occurs if an error occurs while creating CryptoObject for authentication
     */
    ERROR_SETUP_GET_ENCRYPT_CRYPTO_OBJECT,

    /**
     * occurs if an error occurs while reading data from the keystore
     */
    ERROR_READ_SECRET,

    /**
     * occurs if an error occurs, because key is no longer valid
     */
    ERROR_INVALID_KEY,
}
