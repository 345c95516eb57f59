/*
 * Listener for the unlock flow. A read secret goes to onSuccess, and a keystore ERROR_INVALID_KEY
 * goes to onInvalidKey. Biometric errors and other keystore codes trigger no call at all, so the
 * caller hears nothing for them.
 */
package me.gardavia.db.auth

import ru.tinkoff.core.biometric.AuthListener
import ru.tinkoff.core.biometric.errors.BiometricErrorCode
import ru.tinkoff.core.biometric.errors.KeystoreErrorCode

internal class UnlockCallback(
        private val onSuccess: (ByteArray) -> Unit,
        private val onInvalidKey: () -> Unit
) : AuthListener {
    override fun onBiometricError(errorCode: BiometricErrorCode) {

    }

    override fun onSecretRead(secret: ByteArray) {
        onSuccess(secret)
    }

    override fun onError(errorCode: KeystoreErrorCode) {
        if (errorCode == KeystoreErrorCode.ERROR_INVALID_KEY) {
         onInvalidKey()
        }
    }
}
