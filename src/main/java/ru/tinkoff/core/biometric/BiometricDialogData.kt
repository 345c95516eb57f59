package ru.tinkoff.core.biometric

/**
 * Texts of the biometric prompt.
 */
data class BiometricDialogData(
  val title: String,
  val subtitle: String?,
  val description: String,
  val negativeButtonText: String
)
