package me.gardavia.accounts

import me.gardavia.model.ServiceCategory

/**
 * Orders service categories by ascending weight. FallbackNameComparator can wrap it to break ties
 * by name.
 */
class ServiceIndexComparator<T: ServiceCategory> : Comparator<T> {

    override fun compare(o1: T, o2: T): Int = compareValues(o1.weight, o2.weight)
}
