/*
 * Host pin lists paired with the status of the load that produced them.
 */
package app.net.lifecycle

data class PinsLoadResult(
    val status: PinUpdateStatus,
    val pins: List<HostPins>
) {
    override fun toString(): String {
        return "PinsLoadResult(status=$status, pins=$pins)"
    }
}
