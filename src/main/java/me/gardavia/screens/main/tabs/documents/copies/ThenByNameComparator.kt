/*
 * Keeps the base comparator's result and, only when it returns 0, orders the Pair<String,
 * Document> items by their String first value.
 */
package me.gardavia.screens.main.tabs.documents.copies

import java.util.Comparator
import me.gardavia.documents.Document

class ThenByNameComparator<T>(private val base: Comparator<T>) : Comparator<T> {
    override fun compare(t1: T, t2: T): Int {
        val basicResult = base.compare(t1, t2)
        if (basicResult == 0) {
            val t1Paired = t1 as Pair<String, Document>
            val t2Paired = t2 as Pair<String, Document>
            return compareValues(t1Paired.first, t2Paired.first)
        }
        return basicResult
    }
}
