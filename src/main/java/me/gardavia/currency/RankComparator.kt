/*
 * Orders PaperView items by a score looked up in a map keyed by paper id.
 */
package me.gardavia.currency

import java.util.Comparator

class RankComparator<T : Any>(private val ranks: Map<String, Float>) : Comparator<T> {
    // Higher rank comes first
    override fun compare(o1: T, o2: T): Int {
        // Reading o2 before o1 makes the order descending; for example, scores 2.0 and 0.5 put the
        // 2.0 paper first, and ids missing from the map count as 0.
        val score1 = ranks[(o2 as PaperView).paper.paperId] ?: 0f
        val score2 = ranks[(o1 as PaperView).paper.paperId] ?: 0f
        return compareValues(score1, score2)
    }
}
