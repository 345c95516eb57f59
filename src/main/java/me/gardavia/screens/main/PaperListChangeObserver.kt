package me.gardavia.screens.main

import androidx.lifecycle.Observer
import kotlin.jvm.internal.Ref

internal class PaperListChangeObserver<T>(
    private val owner: PaperListViewModel<*>,
    private val uidExtractor: (T) -> List<String>,
    private val lastUids: Ref.ObjectRef<List<String>?>,
    private val observer: (T) -> Unit
) : Observer<Pair<T, Boolean>> {
    override fun onChanged(it: Pair<T, Boolean>) {
        onCombinedChanged(it)
    }
    
    fun onCombinedChanged(pair: Pair<T, Boolean>) {
        val (itemsOrGroups, isFirstSyncLocal) = pair
        val currentUids = uidExtractor(itemsOrGroups)
        // Nothing is delivered while the Boolean flag is true or while authorizedState (the authorized zone) is false or
        // null.
        val shouldSkip = isFirstSyncLocal || (owner.authorizedState.value != true)
        val previousUids = lastUids.element
        
        when {
            shouldSkip -> {
                // nop
            }
            // Uid order is ignored: [a, b] after [b, a] is skipped.
            previousUids != null && previousUids.size == currentUids.size && previousUids.containsAll(currentUids) -> {
                // Skip updates with the same uids
            }
            else -> {
                observer(itemsOrGroups)
                // Updated only after a delivery, so skipped emissions are compared against the
                // last delivered list.
                lastUids.element = currentUids
            }
        }
    }
}
