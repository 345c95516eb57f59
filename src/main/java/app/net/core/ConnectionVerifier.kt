/*
 * Checks each connection's TLS handshake against the current pins and reacts to mismatches. On a
 * failure it marks the shared SslIssueStatus, sends the peer certificates for reporting and passes
 * the exception to the notifier. IssueCallback is registered at construction and sets suppressed
 * and reportingInProgress from notifier events. While either flag is set, a repeated failure is
 * rethrown without a report.
 */
package app.net.core

import app.net.lifecycle.PinsProvider
import app.net.model.SslIssueNotifier
import okhttp3.Connection
import okhttp3.Handshake
import okhttp3.HttpUrl
import java.util.concurrent.atomic.AtomicBoolean
import javax.net.ssl.SSLPeerUnverifiedException

internal class ConnectionVerifier(
    private val pinsProvider: PinsProvider,
    private val sslIssueReporter: CertificateReporter,
    private val sslIssueStatus: SslIssueStatus,
    private val notifier: SslIssueNotifier
) {
    @Volatile
    var suppressed = false
    internal val reportingInProgress = AtomicBoolean(false)

    fun reset() {
        pinsProvider.invalidate()
    }

    init {
        notifier.listener = IssueCallback(this)
    }

    fun verifyConnection(connection: Connection) {
        // Connections without a handshake, such as plain HTTP, are skipped.
        connection.handshake()?.let { verifyHandshake(connection.route().address().url(), it) }
    }

    fun verifyHandshake(url: HttpUrl, handshake: Handshake) {
        try {
            pinsProvider.pinChecker.verifyHandshake(url, handshake)
            sslIssueStatus.enabled = false
        } catch (e: SSLPeerUnverifiedException) {
            handleUnverifiedHandshake(e, handshake)
        } catch (error: Exception) {
            // Any other failure is swallowed, and its stack trace prints only after interceptors
            // have been installed.
            if (SslVerifierInstaller.isInstalled) {
                error.printStackTrace()
            }
        }
    }

    private fun handleUnverifiedHandshake(e: SSLPeerUnverifiedException, handshake: Handshake) {
        // Set before the gate below, so even a suppressed failure is recorded.
        sslIssueStatus.enabled = true

        // An issue is already being handled: neither report nor notify again
        if (suppressed || reportingInProgress.get()) throw e

        sslIssueReporter.reportCertificates(handshake.peerCertificates())

        notifier.throwIfUntrusted(e)
    }
}
