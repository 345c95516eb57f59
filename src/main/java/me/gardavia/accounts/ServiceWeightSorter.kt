/*
 * Orders Service items by ascending weight; equal weights return 0, leaving the tie to a wrapping
 * comparator.
 */
package me.gardavia.accounts

import java.util.Comparator

class ServiceWeightSorter<T> : Comparator<T> {

    override fun compare(first: T, second: T): Int {
        val firstService = first as Service
        val secondService = second as Service

        return compareValues(firstService.weight, secondService.weight)
    }
}
