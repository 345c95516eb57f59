package me.gardavia.documents

import me.gardavia.model.Form2

class ThenByOrderComparator(private val primary: Comparator<Form2>) : Comparator<Form2> {
    override fun compare(o1: Form2, o2: Form2): Int {
        val r = primary.compare(o1, o2)
        // Equal primary results are broken by verbose title, ascending.
        return if (r != 0) r else compareValues(o1.verboseTitle, o2.verboseTitle)
    }
}
