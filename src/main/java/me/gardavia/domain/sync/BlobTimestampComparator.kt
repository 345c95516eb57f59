/*
 * Orders values as LocalBlob by timeCreated, ascending; any other argument type throws
 * ClassCastException.
 */
package me.gardavia.domain.sync

import me.gardavia.domain.papers.model.LocalBlob

internal class BlobTimestampComparator<T> : Comparator<T> {
    override fun compare(o1: T, o2: T): Int {
        return compareValuesBy(
            o1 as LocalBlob,
            o2 as LocalBlob)
        { it.timeCreated }
    }

}
