/*
 * Orders items by ascending PrefilledTag tag.version; other item types throw ClassCastException.
 */
package me.gardavia.prefill

import java.util.Comparator

class TagOrderComparator<T> : Comparator<T> {
    override fun compare(o1: T, o2: T): Int {
        return (o1 as PrefilledTag).tag.version.compareTo((o2 as PrefilledTag).tag.version)
    }
}
