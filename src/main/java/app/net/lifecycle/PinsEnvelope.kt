/*
 * Gson root object whose JSON key "payload" holds the per-host pin lists.
 */
package app.net.lifecycle

import com.google.gson.annotations.SerializedName

data class PinsEnvelope(
    @SerializedName("payload") val pins: List<HostPins>
) {

    override fun toString(): String {
        return "PinsEnvelope(pins=$pins)"
    }

}
