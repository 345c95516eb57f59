/*
 * RxJava mapper that wraps a fetched envelope's host pins in a SUCCESS result.
 */
package app.net.lifecycle

import io.reactivex.functions.Function

internal object SuccessResultMapper : Function<PinsEnvelope, PinsLoadResult> {
    override fun apply(it: PinsEnvelope): PinsLoadResult = PinsLoadResult(PinUpdateStatus.SUCCESS, it.pins)
}
