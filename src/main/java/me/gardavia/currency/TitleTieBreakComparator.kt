/*
 * On a tie, compares the papers' server timestamps as strings with the given comparator; a null
 * timestamp becomes the empty string.
 */
package me.gardavia.currency

import java.util.Comparator

class TitleTieBreakComparator<T : Any>(
    private val comparator: Comparator<T>,
    private val valueComparator: Comparator<String>
) : Comparator<T> {
    override fun compare(o1: T, o2: T): Int {
        val result = comparator.compare(o1, o2)
        return when (result) {
            0 -> {
                // String comparison goes character by character, so "9" and "10" are ordered by
                // first digit, not by numeric value.
                val title1 = (o1 as PaperView).paper.serverTimestamp?.toString() ?: ""
                val title2 = (o2 as PaperView).paper.serverTimestamp?.toString() ?: ""
                valueComparator.compare(title1, title2)
            }
            else -> result
        }
    }
}
