package me.gardavia.accounts

import io.reactivex.functions.Function
import me.gardavia.domain.papers.Paper

/**
 * Keeps only papers with at least one blob. On the kept papers it overwrites each blob's syncState
 * with the downloader's current state. The blobs are changed in place, and the filtered list is
 * returned.
 */
internal class PapersWithServicesFilter(private val repository: AccountRepository) :
    Function<List<Paper>, List<Paper>> {

    override fun apply(papers: List<Paper>) =
        papers
            .filter { it.blobs.any() }
            .apply {
                forEach { paper ->
                    paper.blobs
                        .forEach { it.syncState = repository.blobDownloader.stateOf(it) }
                }
            }
}
