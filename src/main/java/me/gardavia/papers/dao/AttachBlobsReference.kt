/*
 * Wraps PapersRepository.attachBlobs as a Kotlin function value that takes a paper list.
 */
package me.gardavia.papers.dao

import io.reactivex.Flowable
import me.gardavia.domain.papers.Paper

internal class AttachBlobsReference(val repository: PapersRepository) : (List<Paper>) -> Flowable<List<Paper>> {
    override fun invoke(p1: List<Paper>): Flowable<List<Paper>> {
        return repository.attachBlobs(p1)
    }

}
