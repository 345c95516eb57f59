/*
 * Posts the built certificate map to route "ccc" through the owner's postReport, which adds the
 * extra headers.
 */
package app.net.core

import io.reactivex.Completable
import io.reactivex.functions.Function

internal class ReportRequestMapper(
    private val owner: CertificateReporter
) : Function<Map<String, String>, Completable> {
    override fun apply(params: Map<String, String>): Completable {
        return owner.postReport("ccc", params)
    }
}
