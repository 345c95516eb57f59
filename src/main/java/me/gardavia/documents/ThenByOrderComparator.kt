/*
 * Orders document forms by the primary comparator, breaking ties by verbose title in natural
 * order.
 */
package me.gardavia.documents

import me.gardavia.model.DocumentForm

class ThenByOrderComparator(private val primary: Comparator<DocumentForm>) : Comparator<DocumentForm> {
    override fun compare(o1: DocumentForm, o2: DocumentForm): Int {
        val r = primary.compare(o1, o2)
        return if (r != 0) r else compareValues(o1.verboseTitle, o2.verboseTitle)
    }
}
