/*
 * Fetches certificate pins from the remote certs service, caching each successful response in the
 * local store and labelling it SUCCESS. On a recoverable error it serves the locally stored pins
 * instead, with a status derived from that error. Any other error is rethrown.
 */
package app.net.lifecycle

import app.net.service.ServiceFactory
import com.google.gson.JsonParseException
import io.reactivex.Single
import retrofit2.HttpException
import java.io.IOException
import java.security.GeneralSecurityException

open class CertificatePinRepository(
    private val pinLocalStore: PinLocalStore,
    private val apiClient: ServiceFactory
) {

    /**
     * Built on first access, with no locking.
     */
    private val certsApi by lazy(LazyThreadSafetyMode.NONE, apiClient::createCertsService)

    open fun fetchPins(): Single<PinsLoadResult> = certsApi
        .getCertsPins()
        .doOnSuccess(pinLocalStore::savePins)
        .map(SuccessResultMapper)
        .onErrorResumeNext { error ->
            if (!isRecoverableError(error)) throw error
            // Fall back to the locally stored pins, keeping the failure status
            val status = PinUpdateStatus.fromError(error)
            pinLocalStore.loadPins().map { PinsLoadResult(status, it.pins) }
        }

    private fun isRecoverableError(e: Throwable): Boolean = e is HttpException
        || e is IOException
        || e is GeneralSecurityException
        || e is JsonParseException
}
