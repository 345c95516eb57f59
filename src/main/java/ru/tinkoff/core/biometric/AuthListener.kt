package ru.tinkoff.core.biometric

import ru.tinkoff.core.biometric.errors.BiometricErrorCode
import ru.tinkoff.core.biometric.errors.KeystoreErrorCode

/**
 * Outcome of a biometric prompt: the secret kept behind the fingerprint, or why there is none.
 */
internal interface AuthListener {

  fun onBiometricError(errorCode: BiometricErrorCode)

  fun onError(errorCode: KeystoreErrorCode)

  fun onSecretRead(secret: ByteArray)
}
