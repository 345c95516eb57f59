/*
 * Rx mapper that passes its fixed paper list and the incoming blobs to attachBlobsSync, then emits
 * that same list object.
 */
package me.gardavia.papers.dao

import io.reactivex.functions.Function
import me.gardavia.domain.papers.Paper
import me.gardavia.domain.papers.model.LocalBlob

internal class PaperBlobAttacher(val repository: PapersRepository, val papers: List<Paper>) : Function<List<LocalBlob>, List<Paper>> {
    override fun apply(t: List<LocalBlob>): List<Paper> {
        repository.attachBlobsSync(papers, t)
        return papers
    }
}
