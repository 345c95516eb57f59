package me.gardavia.model

import io.reactivex.functions.Consumer
import o.a.b_2

internal class RefreshErrorHandler : Consumer<Throwable> {
    /**
     * Errors are only logged, and a failed form sync is not retried here.
     */
    override fun accept(e: Throwable) {
        b_2.d("Failed to refresh forms: $e")
    }

    companion object {
        @JvmField
        val instance = RefreshErrorHandler()
    }
}
