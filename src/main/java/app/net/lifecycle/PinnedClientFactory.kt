/*
 * Derives an OkHttpClient from a given one so that it trusts only a certificate bundled in the
 * app's assets. createClient loads that certificate and puts it alone in a fresh key store. From
 * that store it builds a trust manager and a TLS socket factory. It then pins the URL's host to
 * the certificate's public-key hash, and the hostname verifier accepts only the host parsed from
 * that URL.
 */
package app.net.lifecycle

import android.content.Context
import app.net.core.VerifierConfig
import okhttp3.CertificatePinner
import okhttp3.HttpUrl
import okhttp3.OkHttpClient
import java.security.GeneralSecurityException
import java.security.KeyStore
import java.security.cert.Certificate
import java.security.cert.CertificateFactory
import javax.net.ssl.SSLContext
import javax.net.ssl.SSLSocketFactory
import javax.net.ssl.TrustManager
import javax.net.ssl.TrustManagerFactory
import javax.net.ssl.X509TrustManager

class PinnedClientFactory(
    private val context: Context,
    private val config: VerifierConfig
) {
    fun createClient(
        url: String,
        defaultOkHttpClient: OkHttpClient
    ): OkHttpClient {

        // Each step feeds the next, and the same certificate both anchors trust and supplies the
        // pin.
        val certificate = loadCertificate()
        val keyStore = createKeyStore(certificate)
        val trustManager = createTrustManager(keyStore)
        val sslSocketFactory = createSocketFactory(trustManager)

        // Custom pinned certificate
        val certificatePinner = CertificatePinner.Builder()
            .add(HttpUrl.parse(url)?.host() ?: url, pin(certificate))
            .build()

        // Host to be verified/trusted
        val host = HttpUrl.parse(url)?.host()

        return defaultOkHttpClient
            .newBuilder()
            .certificatePinner(certificatePinner)
            .hostnameVerifier { hostname, _ -> hostname == host }
            .sslSocketFactory(sslSocketFactory, trustManager)
            .build()
    }

    private fun pin(certificate: Certificate): String = CertificatePinner.pin(certificate)

    fun loadCertificate(): Certificate = context
        .assets
        .open(config.certificatePath)
        .buffered()
        .use { inputStream ->
            CertificateFactory
                .getInstance("X.509")
                .generateCertificate(inputStream)
        }

    private fun createKeyStore(certificate: Certificate): KeyStore {
        val keyStoreType = KeyStore.getDefaultType()
        return KeyStore.getInstance(keyStoreType).apply {
            // Loading with a null stream creates an empty key store, which is needed before
            // entries can be added.
            load(null, null)
            setCertificateEntry("ca", certificate)
        }
    }

    private fun createTrustManager(keyStore: KeyStore): X509TrustManager {
        val algorithm = TrustManagerFactory.getDefaultAlgorithm()
        val tmf = TrustManagerFactory.getInstance(algorithm).apply {
            init(keyStore)
        }

        val trustManagers = tmf.trustManagers
        // sslSocketFactory takes exactly one X509TrustManager, so any other result fails at once
        // with IllegalStateException.
        check(trustManagers.size == 1 && trustManagers[0] is X509TrustManager) { "Expected a single X509TrustManager" }

        return trustManagers[0] as X509TrustManager
    }

    private fun createSocketFactory(trustManager: TrustManager): SSLSocketFactory {
        try {
            return SSLContext.getInstance("TLS").apply {
                init(null, arrayOf(trustManager), null)
            }.socketFactory
        } catch (e: GeneralSecurityException) {
            // Checked security exceptions from TLS setup are rethrown as an Error, not an
            // Exception.
            throw AssertionError(e)
        }
    }
}
