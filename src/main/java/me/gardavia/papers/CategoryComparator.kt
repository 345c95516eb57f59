/*
 * Orders categories DOCS, FINANCES, NOTES, ACCOUNTS by their index in a fixed list.
 */
package me.gardavia.papers

import kotlin.comparisons.compareValues

class CategoryComparator : Comparator<PapersCategory>{

    private val tabOrder = listOf(
            PapersCategory.Type.DOCS,
            PapersCategory.Type.FINANCES,
            PapersCategory.Type.NOTES,
            PapersCategory.Type.ACCOUNTS
    )

    /**
     * A null category or type gets index -1 from indexOf and sorts before DOCS.
     */
    override fun compare(c1: PapersCategory?, c2: PapersCategory?) =
            compareValues(tabOrder.indexOf(c1?.type), tabOrder.indexOf(c2?.type))
}
