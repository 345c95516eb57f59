package me.gardavia.documents

import me.gardavia.model.Form2

class ByTimeComparator : Comparator<Form2> {
    /**
     * Ascending by weight; compareValues puts null before any value.
     */
    override fun compare(o1: Form2, o2: Form2) = compareValues(o1.weight, o2.weight)
}
