/*
 * Listener for the setup flow that handles every outcome the same way. A biometric error, a
 * keystore error or a read secret each just call onFinished, so the caller learns only that the
 * attempt ended.
 */
package me.gardavia.db.auth

import ru.tinkoff.core.biometric.AuthListener
import ru.tinkoff.core.biometric.errors.BiometricErrorCode
import ru.tinkoff.core.biometric.errors.KeystoreErrorCode

internal class SetupCallback(private val onFinished: () -> Unit) : AuthListener {

    override fun onBiometricError(errorCode: BiometricErrorCode) {
        onFinished()
    }

    override fun onError(errorCode: KeystoreErrorCode) {
        onFinished()
    }

    override fun onSecretRead(secret: ByteArray) {
        onFinished()
    }
}
