/*
 * Adapts a Kotlin lambda to RxJava's Function by calling it with the argument unchanged.
 */
package me.gardavia.papers.dao

import io.reactivex.functions.Function

internal class FunctionAdapter<T, R>(
    private val function: (T) -> R
) : Function<T, R> {
    override fun apply(t: T): R = function(t)
}
