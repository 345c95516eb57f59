package ru.tinkoff.core.biometric

import android.content.Context
import android.os.Build
import androidx.core.os.CancellationSignal
import androidx.fragment.app.FragmentActivity
import common.core.util.security.DebugChecker

/**
 * Entry to the fingerprint: a secret is stored behind it once (authenticateWithSecret) and read back at
 * each unlock (authenticate). Below Android 6 there is no prompt and nothing is stored.
 */
internal class BiometricController(context: Context, rootDetector: DebugChecker) {

  private val checker = BiometricChecker(context, rootDetector)
  private val cipher = BiometricCipher(context)
  private val service: BiometricService? =
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) BiometricServiceV23(context, cipher, checker) else null

  /**
   * At least one fingerprint is enrolled.
   */
  fun isEnrolled(): Boolean = checker.hasEnrolledFingerprints()

  /**
   * The device can use the fingerprint: not rooted, Android 6 or later, a fingerprint sensor.
   */
  fun isSupported(): Boolean = checker.canUseBiometric()

  fun canAuthenticate(): Boolean = checker.canUseCipher(cipher)

  fun showPrompt(activity: FragmentActivity, dialogData: BiometricDialogData) {
    service?.showPrompt(activity, dialogData)
  }

  fun authenticate(listener: AuthListener): CancellationSignal =
    service?.authenticate(listener) ?: CancellationSignal()

  fun authenticateWithSecret(secret: ByteArray, listener: AuthListener): CancellationSignal =
    service?.authenticateWithSecret(secret, listener) ?: CancellationSignal()

  /**
   * Forgets the prompt and the stored secret.
   */
  fun clearCredentials() {
    service?.clear()
    cipher.clear()
  }
}
