/*
 * Names the biometric failure kinds as plain constants without values or behaviour; both lockout
 * entries share one note, so only their names tell them apart.
 */
package ru.tinkoff.core.biometric.errors

enum class BiometricErrorCode {
    BIOMETRIC_ERROR_CANCELED,

    BIOMETRIC_ERROR_HW_NOT_PRESENT,

    BIOMETRIC_ERROR_HW_UNAVAILABLE,

    /**
     * Too many attempts
     */
    BIOMETRIC_ERROR_LOCKOUT,

    /**
     * Too many attempts
     */
    BIOMETRIC_ERROR_LOCKOUT_PERMANENT,

    BIOMETRIC_ERROR_NO_BIOMETRICS,

    BIOMETRIC_ERROR_NO_SPACE,

    BIOMETRIC_ERROR_TIMEOUT,

    BIOMETRIC_ERROR_UNABLE_TO_PROCESS,

    BIOMETRIC_ERROR_USER_CANCELED,

    BIOMETRIC_ERROR_VENDOR
}
