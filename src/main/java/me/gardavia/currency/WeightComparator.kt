/*
 * Orders currencies by weight in ascending order, with a null weight before any number.
 */
package me.gardavia.currency

import java.util.Comparator

class WeightComparator<T : Any> : Comparator<T> {
    override fun compare(o1: T, o2: T): Int {
        return compareValues((o1 as Currency).weight, (o2 as Currency).weight)
    }

}
