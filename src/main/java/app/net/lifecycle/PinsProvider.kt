/*
 * Builds a PinChecker from the repository's fetch result, after recording the update status and
 * reporting any failure. The load is wrapped in a DeferredObservable. invalidate rearms that
 * wrapper, and pinChecker calls blockingGet on it.
 */
package app.net.lifecycle

import app.net.core.CertificateReporter
import app.net.core.PinChecker
import app.net.core.SslIssueStatus
import io.reactivex.Single

class PinsProvider(
    private val certificatePinRepository: CertificatePinRepository,
    private val issueStatus: SslIssueStatus,
    private val issueReporter: CertificateReporter
) {
    private val checker: DeferredObservable<PinChecker> = DeferredObservable.create(loadPins())

    fun invalidate() = checker.rearm()

    val pinChecker: PinChecker
        get() = checker.blockingGet()

    private fun loadPins(): Single<PinChecker> = certificatePinRepository.fetchPins()
        .map { result ->
            handleStatus(result.status)
            PinChecker(result.pins)
        }

    // Failures are reported; all but pinning failures allow a reload
    private fun handleStatus(status: PinUpdateStatus) {
        issueStatus.pinUpdateStatus = status
        // SUCCESS only records the status; it is neither reported nor invalidated.
        if (status == PinUpdateStatus.SUCCESS) return
        issueReporter.reportPinUpdate(status)
        if (status == PinUpdateStatus.CERTIFICATE_PINNING_FAILURE) return
        invalidate()
    }
}
