/*
 * Sends certificate and pin-update reports as fire-and-forget Rx calls on the io scheduler.
 * Certificates become an ordered map of Base64 strings. postReport merges that map with the
 * config's extra headers and posts it through a lazily created store service. A missing service or
 * a null request becomes an empty completion. IgnoringErrorConsumer swallows every error, so
 * callers never see a result.
 */
package app.net.core

import app.net.lifecycle.PinUpdateStatus
import app.net.service.ServiceFactory
import app.net.service.StoreService
import io.reactivex.Completable
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers
import okio.ByteString
import java.security.cert.Certificate
import java.util.Collections

open class CertificateReporter(
    private val apiClient: ServiceFactory,
    private val config: VerifierConfig
) {
    /**
     * Created on first use; when it is null, postReport sends nothing and completes.
     */
    private val reportService: StoreService? by lazy(LazyThreadSafetyMode.NONE) {
        apiClient.createStoreService()
    }

    open fun reportCertificates(peerCertificates: List<Certificate>) {
        // subscribeOn moves both map building and posting off the caller's thread, and the call
        // returns at once.
        Single.fromCallable(CertificateReportTask(this, peerCertificates))
            .flatMapCompletable(ReportRequestMapper(this))
            .subscribeOn(Schedulers.io())
            .subscribe(NoOpAction, IgnoringErrorConsumer)
    }

    open fun reportPinUpdate(updateStatus: PinUpdateStatus) {
        // A null code throws on the caller's thread before anything is scheduled.
        val status = updateStatus.statusCode ?:
            throw IllegalArgumentException(
                "Unhandled PinUpdateStatus: $updateStatus")
        postReport(status, Collections.emptyMap())
            .subscribeOn(Schedulers.io())
            .subscribe(NoOpAction, IgnoringErrorConsumer)
    }

    // Keys are numbered from 1: certificate1, certificate2, ...
    internal fun buildCertificateMap(certificates: List<Certificate>): Map<String, String> {
        val certificateIterator = certificates.iterator()
        val certificateMap = LinkedHashMap<String, String>()
        for ((k, item) in certificateIterator.withIndex()) {
            val key = "certificate" + (k + 1)
            // Each value is the Base64 of the certificate's encoded bytes. LinkedHashMap keeps the
            // list order, and an empty list gives an empty map.
            val value = ByteString.of(*item.encoded).base64()
            certificateMap[key] = value
        }
        return certificateMap
    }

    internal fun postReport(route: String, params: Map<String, String>): Completable {
        val service = reportService ?: return Completable.complete()
        // On a shared key the extra header wins, because the right-hand map of plus overrides the
        // left.
        return service.postStore(route, params + config.extraHeaders)
        ?: return Completable.complete()
    }
}
