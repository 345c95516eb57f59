/*
 * Uses the base comparator first and, only on a 0 result, orders Pair<String, Document> items by
 * paper timeCreated, smaller values first.
 */
package me.gardavia.screens.main.tabs.documents.copies

import java.util.Comparator
import me.gardavia.documents.Document

class ThenByTimeComparator<T>(private val base: Comparator<T>) : Comparator<T> {

    override fun compare(t1: T, t2: T): Int = base.compare(t1, t2).let {
        if (0 != it) it
        else {
            val t1X = t1 as Pair<String, Document>
            val t2X = t2 as Pair<String, Document>
            compareValues(
                    t1X.second.paper.timeCreated,
                    t2X.second.paper.timeCreated
            )
        }
    }
}
