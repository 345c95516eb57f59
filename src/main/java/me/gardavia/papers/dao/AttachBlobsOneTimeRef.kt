/*
 * Exposes PapersRepository.attachBlobsOneTime as a Kotlin function that yields a Maybe, not a
 * stream.
 */
package me.gardavia.papers.dao

import io.reactivex.Maybe
import me.gardavia.domain.papers.Paper

internal class AttachBlobsOneTimeRef(
    private val repository: PapersRepository
) : (List<Paper>) -> Maybe<List<Paper>> {
    override fun invoke(p1: List<Paper>): Maybe<List<Paper>> = repository.attachBlobsOneTime(p1)
}
