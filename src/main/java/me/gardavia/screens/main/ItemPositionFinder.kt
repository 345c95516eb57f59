/*
 * Holds a search query as LiveData and exposes position, mapped from the query zipped with the
 * item list; subclasses supply findPosition.
 */
package me.gardavia.screens.main

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations
import me.gardavia.helpers.zip

abstract class ItemPositionFinder<in T>(items: LiveData<List<T>>) {
    internal val query = MutableLiveData<String?>()
    /**
     * Recomputed by PaperResolver from the query zipped with the current items.
     */
    val position =
        Transformations.map(zip(query, items), PaperResolver(this))

    /**
     * Sets the value directly, so it must be called on the main thread.
     */
    fun setQuery(s: String?) {
        query.value = s
    }


    internal abstract fun findPosition(query: String?, items: List<T>): ScrollPosition?

}
