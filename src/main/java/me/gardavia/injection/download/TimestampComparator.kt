/*
 * Sorts by the primary comparator and breaks ties by the paper's creation time, with earlier times
 * first and nulls first.
 */
package me.gardavia.injection.download

class TimestampComparator<T>(private val primary: Comparator<T>) : Comparator<T> {
    override fun compare(p1: T, p2: T): Int {
        val result = primary.compare(p1, p2)
        return if (result == 0) {
            compareValues((p1 as Note).paper.timeCreated, (p2 as Note).paper.timeCreated)
        } else result
    }
}
