/*
 * Orders documents by the primary comparator, breaking ties by the paper's creation time, earliest
 * first.
 */
package me.gardavia.documents

class ThenByIdComparator(private val primary: Comparator<Document>) : Comparator<Document> {
    override fun compare(first: Document, second: Document): Int {
        val primaryResult = primary.compare(first, second)
        return if (primaryResult != 0) primaryResult else compareValues(first.paper.timeCreated, second.paper.timeCreated)
    }
}
