/*
 * Adapts a Kotlin function to an RxJava Consumer, forwarding each value unchanged.
 */
package me.gardavia.prefill

import io.reactivex.functions.Consumer

private class ActionConsumer(private val function: ((Any?) -> Unit)) : Consumer<Any> {
    override fun accept(t: Any?) {
        function(t)
    }
}
