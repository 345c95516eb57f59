package ru.tinkoff.core.biometric

import androidx.core.os.CancellationSignal
import androidx.fragment.app.FragmentActivity

/**
 * A biometric prompt bound to the keystore cipher; showPrompt comes first.
 */
internal interface BiometricService {

  fun clear()

  fun showPrompt(fragmentActivity: FragmentActivity, biometricDialogData: BiometricDialogData)

  fun authenticate(listener: AuthListener): CancellationSignal

  fun authenticateWithSecret(secret: ByteArray, listener: AuthListener): CancellationSignal
}
