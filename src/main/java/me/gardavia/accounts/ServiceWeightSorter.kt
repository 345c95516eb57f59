package me.gardavia.accounts

import java.util.Comparator

/**
 * Ascending by weight; elements that are not Service2 throw ClassCastException.
 */
class ServiceWeightSorter<T> : Comparator<T> {

    override fun compare(first: T, second: T): Int {
        val firstService = first as Service2
        val secondService = second as Service2

        return compareValues(firstService.weight, secondService.weight)
    }
}
