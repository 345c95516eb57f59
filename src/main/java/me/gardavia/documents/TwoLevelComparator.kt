package me.gardavia.documents

class TwoLevelComparator<V>(private val primary: Comparator<Document>, private val secondary: Comparator<V>) : Comparator<Document> {
    // The secondary comparator is applied to the papers' server timestamps
    @Suppress("UNCHECKED_CAST")
    override fun compare(first: Document, second: Document): Int {
        val primaryResult = primary.compare(first, second)
        // V must match the runtime type of serverTimestamp; the cast is unchecked, so a mismatch
        // surfaces inside secondary.
        return if (primaryResult != 0) primaryResult else secondary.compare(first.paper.serverTimestamp as V, second.paper.serverTimestamp as V)
    }
}
