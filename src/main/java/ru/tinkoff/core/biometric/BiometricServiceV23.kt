/*
 * Runs biometric prompts on API 23 and up that unlock a Keystore cipher, then passes the cipher to
 * CipherAuthenticator or to SecretCipher. showPrompt must be called first: it stores the activity
 * and prompt text that startAuthentication needs, and clear drops them. Both public authenticate
 * methods go through startAuthentication. It registers a per-call callback on the shared
 * BiometricCallbackRelay, builds the cipher and prompt, and turns setup failures into listener
 * errors. Prompt errors reach the listener through toBiometricError.
 */
package ru.tinkoff.core.biometric

import android.annotation.TargetApi
import android.content.Context
import android.hardware.biometrics.BiometricPrompt
import android.os.Build
import android.security.keystore.KeyPermanentlyInvalidatedException
import androidx.core.os.CancellationSignal
import androidx.fragment.app.FragmentActivity
import app.log.Logger
import common.core.util.startup.ClassLoadHook
import ru.tinkoff.core.biometric.compat.BiometricPromptCompat
import ru.tinkoff.core.biometric.errors.BiometricErrorCode
import ru.tinkoff.core.biometric.errors.KeystoreErrorCode
import java.security.InvalidAlgorithmParameterException
import java.util.Date
import java.util.Locale
import javax.crypto.Cipher

@TargetApi(Build.VERSION_CODES.M)
internal class BiometricServiceV23(
  private val context: Context,
  private val biometricCipher: BiometricCipher,
  private val biometricUtil: BiometricChecker
) : BiometricService {

  /**
   * Both fields are set by showPrompt and cleared by clear; while either is null,
   * startAuthentication throws IllegalStateException.
   */
  private var promptInfo: BiometricPromptCompat.PromptInfo? = null
  private var activity: FragmentActivity? = null
  private val authHelper = CipherAuthenticator(biometricCipher, CLASS_TAG)
  private val secretHelper = SecretCipher(biometricCipher, CLASS_TAG)
  /**
   * Prompt callbacks are posted to the main thread.
   */
  private var executor = MainThreadExecutor()

  override fun clear() {
    promptInfo = null
    activity = null
  }

  override fun showPrompt(fragmentActivity: FragmentActivity, biometricDialogData: BiometricDialogData) {
    this.activity = fragmentActivity
    val builder = BiometricPromptCompat.PromptInfo.Builder()

    builder.setTitle(biometricDialogData.title)
    builder.setSubtitle(biometricDialogData.subtitle)
    builder.setDescription(biometricDialogData.description)
    builder.setNegativeButtonText(biometricDialogData.negativeButtonText)
    promptInfo = builder.build()
  }

  override fun authenticate(listener: AuthListener): CancellationSignal {
    // Without enrolled fingerprints (also below API 23, where hasEnrolledFingerprints is false)
    // the key is treated as invalid: the invalidation time is stored, ERROR_INVALID_KEY is
    // reported, and a fresh unused CancellationSignal is returned so the caller still gets a
    // signal.
    if (!biometricUtil.hasEnrolledFingerprints()) {
      Logger.warn(CLASS_TAG, "No enrolled fingerprints")
      biometricCipher.saveInvalidationTime(Date())
      listener.onError(KeystoreErrorCode.ERROR_INVALID_KEY)
      return CancellationSignal()
    }
    // The cipher is created with encrypt = false and, once the prompt succeeds, handed to
    // CipherAuthenticator with the listener.
    return startAuthentication(listener, encryptCipher = false) { cipher ->
      authHelper.authenticate(cipher, listener)
    }
  }

  override fun authenticateWithSecret(secret: ByteArray, listener: AuthListener): CancellationSignal {
    // No enrollment check is made here; an encrypting cipher is created and, after a successful
    // prompt, used by SecretCipher to store the secret.
    return startAuthentication(listener, encryptCipher = true) { cipher ->
      secretHelper.saveSecret(secret, cipher, listener)
    }
  }

  private fun startAuthentication(
    listener: AuthListener,
    encryptCipher: Boolean,
    onCipher: (Cipher) -> Unit
  ): CancellationSignal {
    val cancellationSignal = CancellationSignal()
    val promptInfo = this.promptInfo ?: throw IllegalStateException("init() method should be called")
    val activity = this.activity ?: throw IllegalStateException("init() method should be called")
    val authenticationCallback = object : BiometricPromptCompat.AuthenticationCallback() {
      override fun onAuthenticationSucceeded(result: BiometricPromptCompat.AuthenticationResult) {
        super.onAuthenticationSucceeded(result)
        // If the result carries no CryptoObject or no cipher, onCipher is not called and the
        // listener receives nothing.
        val cryptoObject = result.cryptoObject
        if (cryptoObject != null) {
          val cipher = cryptoObject.cipher
          cipher?.let(onCipher)
        }
      }

      override fun onAuthenticationError(errorCode: Int, errString: CharSequence) {
        super.onAuthenticationError(errorCode, errString)
        listener.onBiometricError(errorCode.toBiometricError())
      }
    }

    // The prompt reports to the shared relay, which forwards to this callback.
    BiometricCallbackRelay.callback.setDelegate(authenticationCallback)

    try {
      // Creating the cipher can throw for an invalidated key or bad key parameters; each case is
      // caught below before any prompt is shown.
      val cipher = biometricCipher.createCipher(encrypt = encryptCipher)
      val biometricPrompt = BiometricPromptCompat(activity, executor, BiometricCallbackRelay.callback)
      val cryptoObject = BiometricPromptCompat.CryptoObject(cipher)

      // Cancelling the returned signal cancels this prompt.
      cancellationSignal.setOnCancelListener { biometricPrompt.cancelAuthentication() }
      biometricPrompt.authenticate(promptInfo, cryptoObject)
    } catch (e: KeyPermanentlyInvalidatedException) {
      // A permanently invalidated key while decrypting records the invalidation time and reports
      // ERROR_INVALID_KEY; while encrypting it is reported as a setup error instead.
      if (!encryptCipher) {
        biometricCipher.saveInvalidationTime(Date())
        val errorMessage = String.format(Locale.US, "authenticate error: %s", e)
        Logger.warn(CLASS_TAG, errorMessage)
        listener.onError(KeystoreErrorCode.ERROR_INVALID_KEY)
      } else {
        notifySetupError(e, listener)
      }
    } catch (e: InvalidAlgorithmParameterException) {
      handleInvalidParameters(e, listener)
    } catch (e: Exception) {
      // Any other exception, including one from the prompt's authenticate call, becomes
      // ERROR_SETUP_GET_ENCRYPT_CRYPTO_OBJECT, whatever the cipher mode.
      notifySetupError(e, listener)
    }

    // Also returned when setup failed; it then has no cancel listener, so cancelling it has no
    // effect.
    return cancellationSignal
  }

  private fun notifySetupError(e: Exception, listener: AuthListener) {
    val errorMessage = String.format(Locale.US, "setupAuthentication error %s", e)
    Logger.warn(CLASS_TAG, errorMessage)
    listener.onError(KeystoreErrorCode.ERROR_SETUP_GET_ENCRYPT_CRYPTO_OBJECT)
  }

  private fun handleInvalidParameters(
    e: InvalidAlgorithmParameterException,
    listener: AuthListener
  ) {
    // On API 28 and up, an InvalidAlgorithmParameterException caused by an IllegalStateException
    // is read as no enrolled biometrics; on API 27 the same exception becomes a setup error.
    val noEnrolledFinger =
      e.cause is IllegalStateException && Build.VERSION.SDK_INT >= Build.VERSION_CODES.P
    if (noEnrolledFinger) {
      listener.onBiometricError(BiometricErrorCode.BIOMETRIC_ERROR_NO_BIOMETRICS)
    } else {
      notifySetupError(e, listener)
    }
  }

  // Maps a prompt error code to the matching biometric error.
  fun Int.toBiometricError(): BiometricErrorCode = when (this) {
    // CANCELED and NEGATIVE_BUTTON both map to CANCELED; 6, VENDOR and any unlisted code fall
    // through to VENDOR.
    BiometricPrompt.BIOMETRIC_ERROR_HW_UNAVAILABLE -> BiometricErrorCode.BIOMETRIC_ERROR_HW_UNAVAILABLE
    BiometricPrompt.BIOMETRIC_ERROR_UNABLE_TO_PROCESS -> BiometricErrorCode.BIOMETRIC_ERROR_UNABLE_TO_PROCESS
    BiometricPrompt.BIOMETRIC_ERROR_TIMEOUT -> BiometricErrorCode.BIOMETRIC_ERROR_TIMEOUT
    BiometricPrompt.BIOMETRIC_ERROR_NO_SPACE -> BiometricErrorCode.BIOMETRIC_ERROR_NO_SPACE
    BiometricPrompt.BIOMETRIC_ERROR_CANCELED -> BiometricErrorCode.BIOMETRIC_ERROR_CANCELED
    BiometricPrompt.BIOMETRIC_ERROR_LOCKOUT -> BiometricErrorCode.BIOMETRIC_ERROR_LOCKOUT
    BiometricPrompt.BIOMETRIC_ERROR_LOCKOUT_PERMANENT -> BiometricErrorCode.BIOMETRIC_ERROR_LOCKOUT_PERMANENT
    BiometricPrompt.BIOMETRIC_ERROR_USER_CANCELED -> BiometricErrorCode.BIOMETRIC_ERROR_USER_CANCELED
    BiometricPrompt.BIOMETRIC_ERROR_NO_BIOMETRICS -> BiometricErrorCode.BIOMETRIC_ERROR_NO_BIOMETRICS
    BiometricPrompt.BIOMETRIC_ERROR_HW_NOT_PRESENT -> BiometricErrorCode.BIOMETRIC_ERROR_HW_NOT_PRESENT
    BiometricPrompt.BIOMETRIC_ERROR_NEGATIVE_BUTTON -> BiometricErrorCode.BIOMETRIC_ERROR_CANCELED
    else -> BiometricErrorCode.BIOMETRIC_ERROR_VENDOR
  }

  companion object {
    private const val CLASS_TAG = "BiometricServiceV23"

    // Runs when the class is loaded.
    init {
      ClassLoadHook.onClassLoad()
    }
  }
}
