/*
 * Uses the primary comparator and breaks only its ties by ascending Category weight, so only tied
 * items must be Category.
 */
package me.gardavia.prefill

import java.util.Comparator
import me.gardavia.model.Category

class ThenByCountComparator<T>(private val primaryComparator: Comparator<T>) : Comparator<T> {
    override fun compare(o1: T, o2: T): Int {
        val primaryResult = primaryComparator.compare(o1, o2)
        return if (primaryResult == 0) {
            (o1 as Category).weight.compareTo((o2 as Category).weight)
        } else {
            primaryResult
        }
    }

}
