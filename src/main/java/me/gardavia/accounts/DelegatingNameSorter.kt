/*
 * Orders items by the delegate comparator and, only on a tie, by Service name in lexicographic,
 * case-sensitive order.
 */
package me.gardavia.accounts

import java.util.Comparator

class DelegatingNameSorter<T>(private val delegate: Comparator<T>) : Comparator<T> {

    override fun compare(first: T, second: T): Int {
        val delegateCompare = delegate.compare(first, second)
        if (delegateCompare != 0) return delegateCompare

        // An item that is not a Service throws ClassCastException here.
        val firstService = first as Service
        val secondService = second as Service

        return compareValues(firstService.name, secondService.name)
    }
}
