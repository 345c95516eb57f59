/*
 * Keeps one AuthenticationCallback instance for the process while letting each authentication
 * replace the handler behind it; setDelegate overwrites the previous delegate and never adds a
 * second one.
 */
package ru.tinkoff.core.biometric

import ru.tinkoff.core.biometric.compat.BiometricPromptCompat

/**
 * One callback for every prompt, handing each event to the callback of the latest authentication.
 */
internal object BiometricCallbackRelay {

  val callback = RelayCallback()

  class RelayCallback : BiometricPromptCompat.AuthenticationCallback() {
    // Null until setDelegate is first called; events that arrive before then go nowhere.
    private var delegate: BiometricPromptCompat.AuthenticationCallback? = null

    fun setDelegate(delegate: BiometricPromptCompat.AuthenticationCallback) {
      this.delegate = delegate
    }

    override fun onAuthenticationSucceeded(result: BiometricPromptCompat.AuthenticationResult) {
      delegate?.onAuthenticationSucceeded(result)
    }

    override fun onAuthenticationError(errorCode: Int, errString: CharSequence) {
      delegate?.onAuthenticationError(errorCode, errString)
    }
  }
}
