/*
 * Orders document forms by ascending weight, compared with compareValues.
 */
package me.gardavia.documents

import me.gardavia.model.DocumentForm

class ByTimeComparator : Comparator<DocumentForm> {
    override fun compare(o1: DocumentForm, o2: DocumentForm) = compareValues(o1.weight, o2.weight)
}
