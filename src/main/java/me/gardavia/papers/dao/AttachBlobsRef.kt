/*
 * Exposes PapersRepository.attachBlobs as a Kotlin function; it behaves like AttachBlobsByIdsRef.
 */
package me.gardavia.papers.dao

import io.reactivex.Flowable
import me.gardavia.domain.papers.Paper

internal class AttachBlobsRef(
    private val repository: PapersRepository
) : (List<Paper>) -> Flowable<List<Paper>> {
    override fun invoke(p1: List<Paper>): Flowable<List<Paper>> = repository.attachBlobs(p1)
}
