/*
 * Wraps another comparator and, only when it reports a tie, orders the two items by their
 * lowercased default brand names with the given string comparator.
 */
package me.gardavia.currency

import java.util.Comparator

class CaseInsensitiveNameComparator<T : Any>(
    private val comparator: Comparator<T>,
    private val nameComparator: Comparator<String>,
    private val repository: PaperBrandsRepository
) : Comparator<T> {
    override fun compare(o1: T, o2: T): Int {
        val result = comparator.compare(o1, o2)
        return when (result) {
            0 -> {
                // Assumes every item is a PaperView, so any other type throws ClassCastException
                // on a tie; the name lookup needs the repository's resource manager.
                val name1 = (o1 as PaperView).getDefaultBrandName(repository.resourceManager).toLowerCase()
                val name2 = (o2 as PaperView).getDefaultBrandName(repository.resourceManager).toLowerCase()
                nameComparator.compare(name1, name2)
            }
            else -> result
        }
    }

}
