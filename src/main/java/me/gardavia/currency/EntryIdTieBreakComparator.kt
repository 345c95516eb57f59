/*
 * On a tie from the wrapped comparator, orders PaperView items by their paper's creation time in
 * ascending order; any other item type throws on the cast.
 */
package me.gardavia.currency

import java.util.Comparator

class EntryIdTieBreakComparator<T : Any>(private val comparator: Comparator<T>) : Comparator<T> {
    override fun compare(o1: T, o2: T): Int {
        val result = comparator.compare(o1, o2)
        return when (result) {
            0 -> {
                val id1 = (o1 as PaperView).paper.timeCreated
                val id2 = (o2 as PaperView).paper.timeCreated
                compareValues(id1, id2)
            }
            else -> result
        }
    }

}
