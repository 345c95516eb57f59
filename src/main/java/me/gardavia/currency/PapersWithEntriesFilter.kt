/*
 * Keeps only papers that have at least one blob and sets the sync state of each of their blobs
 * from the blob downloader. The blobs are changed in place before the filtered list is returned.
 */
package me.gardavia.currency

import io.reactivex.functions.Function
import me.gardavia.domain.papers.Paper

internal class PapersWithEntriesFilter(private val repository: PaperBrandsRepository) : Function<List<Paper>, List<Paper>> {
    override fun apply(papers: List<Paper>): List<Paper> {
        val papersWithEntries = papers.filter { paper -> paper.blobs.isNotEmpty() }
        papersWithEntries.forEach { paper ->
            paper.blobs.forEach {
                it.syncState = repository.blobDownloader.stateOf(it)
            }
        }
        return papersWithEntries
    }
}
