/*
 * Gson model holding one nullable pin string from the "pin" key.
 */
package app.net.lifecycle

import com.google.gson.annotations.SerializedName

data class PinValue(
    @SerializedName("pin") val pin: String?
) {
    override fun toString(): String {
        return "Pin(sha256=$pin)"
    }

}
