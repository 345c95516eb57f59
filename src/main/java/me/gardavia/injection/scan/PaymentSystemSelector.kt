package me.gardavia.injection.scan

/**
 * Holds the selected StorageQuota and lets callers replace it or set its flag.
 */
interface PaymentSystemSelector {
    fun setPaymentSystemFlag(flag: StorageQuota.Flag)

    fun setPaymentSystem(paymentSystem: StorageQuota)

    /** Null while no quota is stored. */
    val paymentSystem: StorageQuota?
}
