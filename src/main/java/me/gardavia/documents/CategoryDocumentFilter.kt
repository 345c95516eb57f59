/*
 * Filters a document list by tags. Deleted papers are dropped first, and category-typed tags are
 * split from the rest. A remaining document is kept, in its original order, when it passes the
 * key-tag predicate and, only if any category tags exist, the category predicate too.
 */
package me.gardavia.documents

import io.reactivex.functions.Function
import me.gardavia.prefill.Tag

internal class CategoryDocumentFilter(private val tags: List<Tag>) : Function<List<Document>, List<Document>> {

    override fun apply(docs: List<Document>): List<Document> {
        val active = docs.filter { !it.paper.isDeleted }
        val tagsCat = tags.filter { it.tagType == "category" }
        // Every tag whose type is not "category" is treated as a key tag.
        val tagsKey = tags.filter { it !in tagsCat }
        val anyOfCat = ContainsAnyTagPredicate(tagsCat)
        val allOfKey = ContainsAllTagsPredicate(tagsKey)
        val matching = mutableListOf<Document>()
        // With no category tags the category check is skipped, so only the key-tag predicate
        // decides.
        if (tagsCat.isEmpty()) {
            active.forEach { doc -> if (allOfKey(doc)) matching.add(doc) }
        } else {
            active.forEach { doc -> if (anyOfCat(doc) && allOfKey(doc)) matching.add(doc) }
        }
        return matching
    }
}
