/*
 * Adapts a Kotlin function to an androidx Function and returns null for null input without calling
 * the function.
 */
package me.gardavia.helpers

import androidx.arch.core.util.Function

internal class NullSafeTransformFunction<I, O> (private val function: (I) -> O) :
    Function<I?, O?> {
    override fun apply(input: I?): O? {
        return if (input != null) function(input) else null
    }
}
