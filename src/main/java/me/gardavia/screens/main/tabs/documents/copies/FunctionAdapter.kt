package me.gardavia.screens.main.tabs.documents.copies

import e.b.c.h_2

/**
 * Adapts a Kotlin lambda to h_2; apply returns its result, null included.
 */
internal class FunctionAdapter(private val function: (Any?) -> Any?) : h_2<Any?, Any?> {

    override fun apply(o: Any?): Any? = function.invoke(o)
}
