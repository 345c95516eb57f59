package me.gardavia.accounts

import me.gardavia.model.ServiceCategory

/**
 * Sorts service categories by the base comparator and breaks ties by the natural order of their
 * names.
 */
class FallbackNameComparator<T: ServiceCategory>(val base: Comparator<T>) : Comparator<T> {

    override fun compare(o1: T, o2: T): Int = base.compare(o1, o2)
            .takeIf { it != 0 }
            ?: compareValues(o1.name, o2.name)

}
