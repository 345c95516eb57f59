/*
 * Callable that hands map building back to its reporter, so the work runs on the thread where the
 * Single is subscribed.
 */
package app.net.core

import java.security.cert.Certificate
import java.util.concurrent.Callable

internal class CertificateReportTask(
    private val owner: CertificateReporter,
    private val certificates: List<Certificate>
) : Callable<Map<String, String>> {
    override fun call(): Map<String, String> {
        return owner.buildCertificateMap(certificates)
    }
}
