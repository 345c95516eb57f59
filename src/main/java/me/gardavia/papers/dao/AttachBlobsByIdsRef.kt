/*
 * Exposes PapersRepository.attachBlobs as a plain Kotlin function from a paper list to a Flowable.
 */
package me.gardavia.papers.dao

import io.reactivex.Flowable
import me.gardavia.domain.papers.Paper

internal class AttachBlobsByIdsRef(
    private val repository: PapersRepository
) : (List<Paper>) -> Flowable<List<Paper>> {
    override fun invoke(p1: List<Paper>): Flowable<List<Paper>> = repository.attachBlobs(p1)
}
