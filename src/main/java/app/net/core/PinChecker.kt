/*
 * Wraps an OkHttp CertificatePinner built from host pin lists and keeps the hosts, so pinned
 * requests can be told apart from unpinned ones.
 */
package app.net.core

import app.net.lifecycle.HostPins
import okhttp3.CertificatePinner
import okhttp3.Handshake
import okhttp3.HttpUrl
import okhttp3.Request

class PinChecker(pins: List<HostPins>) {
    private val certificatePinner: CertificatePinner
    private val pinnedHashes: List<String?>

    init {
        certificatePinner = buildPinner(pins)
        // Holds one host per HostPins entry, so a host listed with no pins still counts as pinned.
        pinnedHashes = pins.map { it.host }
    }

    fun isUnpinnedRequest(request: Request): Boolean {
        return !pinnedHashes.contains(request.url().host())
    }

    fun verifyHandshake(url: HttpUrl, handshake: Handshake) {
        certificatePinner.check(url.host(), handshake.peerCertificates())
    }

    private fun buildPinner(pins: List<HostPins>): CertificatePinner {
        val pinnerBuilder = CertificatePinner.Builder()
        for (pin in pins)
            for (hash in pin.pins.orEmpty())
                // A pin "abc" becomes "sha256/abc". A null host that has any pin throws here.
                pinnerBuilder.add(pin.host!!, "sha256/" + hash.pin)
        return pinnerBuilder.build()
    }
}
