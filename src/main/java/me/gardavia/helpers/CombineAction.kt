/*
 * Pairs the latest values held in two shared references and posts the pair to a MediatorLiveData;
 * the two combine observers fill those references and then call combine.
 */
package me.gardavia.helpers

import kotlin.jvm.internal.Ref

internal class CombineAction(
    private val liveData: androidx.lifecycle.MediatorLiveData<Pair<Any, Any>>,
    private val first: Ref.ObjectRef<Any?>,
    private val second: Ref.ObjectRef<Any?>
) : () -> Unit {

    fun combine() {
        val firstData = first.element
        val secondData = second.element
        // Nothing is posted until both sides hold a non-null value.
        if (firstData != null && secondData != null) {
            liveData.postValue(firstData to secondData)
        }
    }

    override fun invoke() {
        combine()
    }
}
