/*
 * Adapts a Kotlin two-list predicate, such as the ComparePapers refs, to RxJava's BiPredicate
 * interface.
 */
package me.gardavia.papers.dao

import io.reactivex.functions.BiPredicate
import me.gardavia.domain.papers.Paper

internal class PredicateAdapter(
    private val predicate: (List<Paper>, List<Paper>) -> Boolean
) : BiPredicate<List<Paper>, List<Paper>> {
    override fun test(t: List<Paper>, u: List<Paper>): Boolean = predicate(t, u)
}
