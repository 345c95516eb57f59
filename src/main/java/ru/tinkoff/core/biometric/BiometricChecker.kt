/*
 * Decides whether biometric features may be offered: fingerprint hardware and enrollment come from
 * FingerprintManagerCompat, and rootDetector.isRooted() blocks both biometric use and cipher use.
 * A SecurityException from either fingerprint query becomes false instead of propagating.
 */
package ru.tinkoff.core.biometric

import android.annotation.SuppressLint
import android.content.Context
import android.os.Build
import common.core.util.security.DebugChecker
import androidx.core.hardware.fingerprint.FingerprintManagerCompat

internal class BiometricChecker(
  private val context: Context,
  private val rootDetector: DebugChecker
) {

  @Suppress("MissingPermission")
  private fun checkEnrolledFingerprints(): Boolean {
    val fingerprintManager = getFingerprintManager(context)
    return try {
      fingerprintManager.hasEnrolledFingerprints()
    } catch (exception: SecurityException) {
      false
    }
  }

  fun hasEnrolledFingerprints(): Boolean {
    // The API 23 check runs first and short-circuits, so below M the fingerprint manager is never
    // queried and the result is false.
    return (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) && checkEnrolledFingerprints()
  }

  @SuppressLint("InlinedApi")
  fun canUseBiometric(): Boolean {
    return (!rootDetector.isRooted()) &&
      (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) && isHardwareDetected()
  }

  fun isHardwareDetected(): Boolean {
    val fingerprintManager = getFingerprintManager(context)
    return try {
      fingerprintManager.isHardwareDetected()
    } catch (exception: SecurityException) {
      false
    }
  }

  fun canUseCipher(biometricCipher: BiometricCipher): Boolean {
    return (!rootDetector.isRooted()) && biometricCipher.hasSecret()
  }

  private fun getFingerprintManager(context: Context): FingerprintManagerCompat {
    return FingerprintManagerCompat.from(context)
  }
}
