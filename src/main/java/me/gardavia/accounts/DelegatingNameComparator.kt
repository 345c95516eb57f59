package me.gardavia.accounts

import java.util.Comparator

/**
 * The delegate decides first; only on a tie are names compared, case-sensitively. Elements must be
 * Service2.
 */
class DelegatingNameComparator<T>(private val delegate: Comparator<T>) : Comparator<T> {

    override fun compare(first: T, second: T): Int {
        val delegateCompare = delegate.compare(first, second)
        if (delegateCompare != 0) return delegateCompare

        val firstService = first as Service2
        val secondService = second as Service2

        return compareValues(firstService.name, secondService.name)
    }
}
