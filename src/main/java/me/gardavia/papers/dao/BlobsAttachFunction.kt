/*
 * Rx BiFunction that sets a paper's blobs to the given list and returns that same paper, changed
 * in place.
 */
package me.gardavia.papers.dao

import io.reactivex.functions.BiFunction
import me.gardavia.domain.papers.Paper
import me.gardavia.domain.papers.model.LocalBlob

internal object BlobsAttachFunction : BiFunction<Paper, List<LocalBlob>, Paper> {
    override fun apply(paper: Paper, blobs: List<LocalBlob>): Paper {
        paper.blobs = blobs
        return paper
    }
}
