/*
 * Rx mapper that copies each paper, attaches the incoming blobs to the copies through
 * attachBlobsSync, and emits the new list, leaving the fixed input list's papers unchanged.
 */
package me.gardavia.papers.dao

import io.reactivex.functions.Function
import me.gardavia.domain.papers.Paper
import me.gardavia.domain.papers.model.LocalBlob

internal class PaperCopyWithBlobs(val repository: PapersRepository, val papers: List<Paper>) : Function<List<LocalBlob>, List<Paper>> {
    override fun apply(t: List<LocalBlob>): List<Paper> {
        val copy = papers.map { it.copy() }
        repository.attachBlobsSync(copy, t)
        return copy
    }
}
