/*
 * Breaks ties of the primary comparator by passing the two documents' paper uid to the secondary
 * comparator; items must be Pairs whose second value is a Document.
 */
package me.gardavia.screens.main.tabs.documents.copies

import java.util.Comparator
import me.gardavia.documents.Document

class ThenByKeyComparator<T>(private val primary: Comparator<T>,
                             private val secondary: Comparator<Any?>)
    : Comparator<T> {

    override fun compare(t1: T, t2: T): Int {
        val primaryResult = primary.compare(t1, t2)
        if (primaryResult == 0) {
            val p1 = t1 as Pair<Any?, Document>
            val p2 = t2 as Pair<Any?, Document>
            return secondary.compare((p1.second.paper.uid), p2.second.paper.uid)
        } else return primaryResult
    }
}
