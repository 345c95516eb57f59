/*
 * Orders documents by the primary comparator, falling back to documentName when it reports a tie.
 */
package me.gardavia.documents

class PrimaryThenNumberComparator(private val primary: Comparator<Document>) : Comparator<Document> {
    override fun compare(first: Document, second: Document): Int {
        val primaryResult = primary.compare(first, second)
        return if (primaryResult != 0) primaryResult else compareValues(first.documentName, second.documentName)
    }
}
