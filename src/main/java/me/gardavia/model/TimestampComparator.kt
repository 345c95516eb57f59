/*
 * Orders items by OtherApp weight, ascending. Every item must be an OtherApp or the cast throws.
 */
package me.gardavia.model

import java.util.Comparator

class TimestampComparator<T> : Comparator<T> {
    override fun compare(o1: T, o2: T): Int {
        return compareValues((o1 as OtherApp).weight, (o2 as OtherApp).weight)
    }
}
