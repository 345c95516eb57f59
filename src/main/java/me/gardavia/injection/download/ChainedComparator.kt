/*
 * Sorts by the primary comparator and, on a tie, compares the two notes' paper server timestamps
 * with the second comparator.
 */
package me.gardavia.injection.download

class ChainedComparator<T>(
        private val primary: Comparator<T>,
        private val first: Comparator<Any?>) : Comparator<T> {
    override fun compare(p1: T, p2: T): Int {
        val result = primary.compare(p1, p2)
        return if (result == 0) {
            first.compare((p1 as Note).paper.serverTimestamp, (p2 as Note).paper.serverTimestamp)
        } else result
    }
}
