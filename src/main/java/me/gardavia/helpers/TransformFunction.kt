/*
 * Adapts a Kotlin function to an androidx Function and calls it with each input unchanged.
 */
package me.gardavia.helpers

import androidx.arch.core.util.Function

internal class TransformFunction<I, O> (private val function: (I) -> O) :
    Function<I, O> {
    override fun apply(input: I): O {
        return function(input)
    }
}
