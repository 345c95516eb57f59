package me.gardavia.screens.main.tabs.documents.copies

import io.reactivex.functions.Function

/**
 * Adapts a Kotlin lambda to Function; apply returns its result, null included.
 */
internal class FunctionAdapter(private val function: (Any?) -> Any?) : Function<Any?, Any?> {

    override fun apply(o: Any): Any? = function.invoke(o)
}
