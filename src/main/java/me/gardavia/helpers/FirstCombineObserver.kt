/*
 * Stores each value from the first source in the shared reference, then calls CombineAction so
 * that a pair is posted once both sides hold a value.
 */
package me.gardavia.helpers

import androidx.lifecycle.Observer
import kotlin.jvm.internal.Ref

internal class FirstCombineObserver<T>(
    private val firstRef: Ref.ObjectRef<Any?>,
    private val owner: CombineAction
) : Observer<T> {
    override fun onChanged(data: T) {
        firstRef.element = data
        owner.combine()
    }
}
