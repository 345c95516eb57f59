/*
 * Orders Pair<String, Document> items by the document form's weight; any other item type fails the
 * cast with ClassCastException.
 */
package me.gardavia.screens.main.tabs.documents.copies

import java.util.Comparator
import me.gardavia.documents.Document

class ByLongValueComparator<T> : Comparator<T> {
    override fun compare(o1: T, o2: T): Int {
        val t1: Pair<String, Document> = o1 as Pair<String, Document>
        val t2: Pair<String, Document> = o2 as Pair<String, Document>
        return compareValues(t1.second.form.weight, t2.second.form.weight)
    }
}
