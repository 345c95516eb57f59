package me.gardavia.screens.common.lifecycle

/**
 * Callbacks invoked by FingerprintEntryLifecycleObserver on the owning activity.
 */
interface FingerprintCallbacks {

    /**
     * Called after a successful scan, with the sensor secret.
     */
    fun onFingerprintSuccess(sensorSecret: ByteArray)

    /**
     * Called when the helper reports an invalid key.
     */
    fun onFingerprintErrorInvalidKey()
}
