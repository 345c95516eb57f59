/*
 * Picks one of two platform authentication paths by SDK level and binds the given cipher as the
 * crypto object. It reports through the callback passed to the constructor, using its own result
 * and crypto types. Each path keeps its cancellation signal in a field that cancelAuthentication
 * cancels, and a new call replaces the stored signal. Below Android 6, authenticate does nothing
 * and no callback fires.
 */
package ru.tinkoff.core.biometric.compat

import android.annotation.TargetApi
import android.hardware.biometrics.BiometricPrompt
import android.os.Build
import android.os.CancellationSignal
import androidx.core.hardware.fingerprint.FingerprintManagerCompat
import androidx.fragment.app.FragmentActivity
import java.util.concurrent.Executor
import javax.crypto.Cipher

/**
 * A biometric prompt on every version: the system's BiometricPrompt from Android 9, the fingerprint
 * manager (no dialog of its own) on Android 6 to 8.
 */
class BiometricPromptCompat(
  private val activity: FragmentActivity,
  private val executor: Executor,
  private val callback: AuthenticationCallback
) {

  private var cancellationSignal: CancellationSignal? = null
  private var compatCancellationSignal: androidx.core.os.CancellationSignal? = null

  fun authenticate(promptInfo: PromptInfo, cryptoObject: CryptoObject) {
    // A CryptoObject without a cipher is ignored silently: no prompt is shown and no callback
    // fires.
    val cipher = cryptoObject.cipher ?: return
    when {
      Build.VERSION.SDK_INT >= Build.VERSION_CODES.P -> authenticateWithPrompt(promptInfo, cipher)
      Build.VERSION.SDK_INT >= Build.VERSION_CODES.M -> authenticateWithFingerprint(cipher)
    }
  }

  fun cancelAuthentication() {
    // Either signal may be null, because no call was made or the other path ran; cancelling both
    // lets this method skip any version check.
    cancellationSignal?.cancel()
    compatCancellationSignal?.cancel()
  }

  @TargetApi(Build.VERSION_CODES.P)
  private fun authenticateWithPrompt(promptInfo: PromptInfo, cipher: Cipher) {
    val signal = CancellationSignal().also { cancellationSignal = it }
    // The negative button is reported as BIOMETRIC_ERROR_CANCELED, with the button text as the
    // message, so callers handle it like any other error.
    val builder = BiometricPrompt.Builder(activity)
      .setTitle(promptInfo.title)
      .setNegativeButton(promptInfo.negativeButtonText, executor) { _, _ ->
        callback.onAuthenticationError(BiometricPrompt.BIOMETRIC_ERROR_CANCELED, promptInfo.negativeButtonText)
      }
    // The subtitle and description are set only when present; a null leaves the prompt without
    // that line.
    promptInfo.subtitle?.let { builder.setSubtitle(it) }
    promptInfo.description?.let { builder.setDescription(it) }
    builder.build().authenticate(
      BiometricPrompt.CryptoObject(cipher),
      signal,
      executor,
      object : BiometricPrompt.AuthenticationCallback() {
        override fun onAuthenticationSucceeded(result: BiometricPrompt.AuthenticationResult) {
          // The cipher from the result, not the one passed in, is handed on; a result without a
          // crypto object yields a CryptoObject with a null cipher.
          callback.onAuthenticationSucceeded(AuthenticationResult(CryptoObject(result.cryptoObject?.cipher)))
        }

        override fun onAuthenticationError(errorCode: Int, errString: CharSequence) {
          callback.onAuthenticationError(errorCode, errString)
        }
      })
  }

  private fun authenticateWithFingerprint(cipher: Cipher) {
    val signal = androidx.core.os.CancellationSignal().also { compatCancellationSignal = it }
    // No PromptInfo reaches this path: titles and buttons exist only on the Android 9 prompt.
    FingerprintManagerCompat.from(activity).authenticate(
      FingerprintManagerCompat.CryptoObject(cipher),
      0,
      signal,
      object : FingerprintManagerCompat.AuthenticationCallback() {
        override fun onAuthenticationSucceeded(result: FingerprintManagerCompat.AuthenticationResult) {
          // Fingerprint callbacks are moved onto the executor, so both paths deliver events the
          // same way; the prompt path already receives them on the executor.
          executor.execute {
            callback.onAuthenticationSucceeded(AuthenticationResult(CryptoObject(result.cryptoObject?.cipher)))
          }
        }

        override fun onAuthenticationError(errMsgId: Int, errString: CharSequence) {
          executor.execute { callback.onAuthenticationError(errMsgId, errString) }
        }
      },
      null
    )
  }

  class PromptInfo(
    val title: CharSequence,
    val subtitle: CharSequence?,
    val description: CharSequence?,
    val negativeButtonText: CharSequence
  ) {
    class Builder {
      private var title: CharSequence = ""
      private var subtitle: CharSequence? = null
      private var description: CharSequence? = null
      private var negativeButtonText: CharSequence = ""

      fun setTitle(title: CharSequence) = apply { this.title = title }

      fun setSubtitle(subtitle: CharSequence?) = apply { this.subtitle = subtitle }

      fun setDescription(description: CharSequence?) = apply { this.description = description }

      fun setNegativeButtonText(text: CharSequence) = apply { negativeButtonText = text }

      fun build() = PromptInfo(title, subtitle, description, negativeButtonText)
    }
  }

  class CryptoObject(val cipher: Cipher?)

  class AuthenticationResult(val cryptoObject: CryptoObject?)

  abstract class AuthenticationCallback {
    open fun onAuthenticationSucceeded(result: AuthenticationResult) {}

    open fun onAuthenticationError(errorCode: Int, errString: CharSequence) {}
  }
}
