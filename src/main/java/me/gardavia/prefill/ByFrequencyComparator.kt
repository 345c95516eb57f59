package me.gardavia.prefill

import java.util.Comparator
import me.gardavia.model.Category

class ByFrequencyComparator<T>(private val frequencies: Map<String, Int>) : Comparator<T> {

    override fun compare(o1: T, o2: T): Int {
        // Reverse is by design - so that bigger values are first
        val value1 = frequencies.getValue((o2 as Category).id)
        val value2 = frequencies.getValue((o1 as Category).id)
        return value1.compareTo(value2)
    }
}
