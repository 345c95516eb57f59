/*
 * Orders items by ascending Category weight; a non-Category item throws ClassCastException.
 */
package me.gardavia.prefill

import java.util.Comparator
import me.gardavia.model.Category

class ByCountComparator<T> : Comparator<T> {
    override fun compare(o1: T, o2: T): Int {
        return (o1 as Category).weight.compareTo((o2 as Category).weight)
    }

}
