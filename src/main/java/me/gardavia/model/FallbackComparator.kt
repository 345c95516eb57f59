/*
 * Comparator that uses its delegate first and breaks ties by OtherApp title. On a tie both items
 * are cast to OtherApp, so other types throw.
 */
package me.gardavia.model

import java.util.Comparator

class FallbackComparator<T>(private val delegate: Comparator<T>) : Comparator<T> {
    override fun compare(o1: T, o2: T): Int {
        val result = delegate.compare(o1, o2)
        return if (result == 0) {
            compareValues((o1 as OtherApp).title, (o2 as OtherApp).title)
        } else {
            result
        }
    }
}
