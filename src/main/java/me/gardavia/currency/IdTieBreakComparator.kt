/*
 * Breaks ties of the wrapped comparator by comparing each paper's effective timestamp in ascending
 * order; items must be PaperView or the cast throws.
 */
package me.gardavia.currency

import java.util.Comparator

class IdTieBreakComparator<T : Any>(private val comparator: Comparator<T>) : Comparator<T> {
    override fun compare(o1: T, o2: T): Int {
        val result = comparator.compare(o1, o2)
        return when (result) {
            0 -> {
                compareValues((o1 as PaperView).paper.getEffectiveTimestamp(), (o2 as PaperView).paper.getEffectiveTimestamp())
            }
            else -> result
        }
    }

}
