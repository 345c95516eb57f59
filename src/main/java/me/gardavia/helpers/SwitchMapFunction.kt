/*
 * Adapts a Kotlin function that returns a LiveData into an androidx Function, passing every input,
 * null included, straight through.
 */
package me.gardavia.helpers

import androidx.arch.core.util.Function
import androidx.lifecycle.LiveData

internal class SwitchMapFunction (private val function: (Any?) -> LiveData<*>) :
    Function<Any?, LiveData<*>> {

    override fun apply(input: Any?): LiveData<*> {
        return function(input)
    }
}
