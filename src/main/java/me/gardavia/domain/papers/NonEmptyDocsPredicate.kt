package me.gardavia.domain.papers

import io.reactivex.functions.Function

/**
 * Checks whether any of the documents has attached blobs.
 */
internal object NonEmptyDocsPredicate : Function<List<Paper>, Boolean> {
    /**
     * An empty document list yields false, so no scans are reported.
     */
    override fun apply(docs: List<Paper>): Boolean = docs.any { it.blobs.isNotEmpty() }
}
