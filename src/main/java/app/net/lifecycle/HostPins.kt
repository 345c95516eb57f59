/*
 * Gson model pairing a host with its list of pins; both fields are nullable.
 */
package app.net.lifecycle

import com.google.gson.annotations.SerializedName

data class HostPins(
    @SerializedName("host") val host: String?,
    @SerializedName("pins") val pins: List<PinValue>?
) {
    override fun toString(): String {
        return "PinList(host=$host, pins=$pins)"
    }
}
