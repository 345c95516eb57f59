/*
 * Returns the primary comparator's result unless it is zero, then orders by Category title via
 * String.compareTo, which is case-sensitive.
 */
package me.gardavia.prefill

import java.util.Comparator
import me.gardavia.model.Category

class ThenByTitleComparator<T>(private val primaryComparator: Comparator<T>) : Comparator<T> {
    override fun compare(o1: T, o2: T): Int {
        val primaryResult = primaryComparator.compare(o1, o2)
        return if (primaryResult == 0) {
            (o1 as Category).title.compareTo((o2 as Category).title)
        } else primaryResult
    }

}
