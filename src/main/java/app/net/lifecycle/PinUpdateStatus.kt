/*
 * Classifies the outcome of a pin update by mapping fetch errors to a failure kind and each
 * failure kind to a short status code; SUCCESS has no code.
 */
package app.net.lifecycle

import java.net.UnknownHostException
import java.security.cert.CertificateException
import javax.net.ssl.SSLPeerUnverifiedException

enum class PinUpdateStatus {
    SUCCESS,
    SERVER_UNAVAILABLE,
    CERTIFICATE_PINNING_FAILURE,
    OTHER_ERROR;

    val statusCode: String?
        get() = when (this) {
            SERVER_UNAVAILABLE -> "cpue"
            CERTIFICATE_PINNING_FAILURE -> "cpswc"
            OTHER_ERROR -> "cpll"
            else -> null
        }

    companion object {
        fun fromError(e: Throwable): PinUpdateStatus = when {
            // Checked first, so a peer-verification failure or a wrapped CertificateException
            // always counts as a pinning failure.
            e is SSLPeerUnverifiedException || e.cause is CertificateException -> CERTIFICATE_PINNING_FAILURE
            e is UnknownHostException -> SERVER_UNAVAILABLE
            else -> OTHER_ERROR
        }
    }
}
