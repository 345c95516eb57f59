/*
 * Exposes PapersRepository.comparePapers as a two-list predicate; it behaves the same as
 * ComparePapersRef.
 */
package me.gardavia.papers.dao

import me.gardavia.domain.papers.Paper

internal class ComparePapersChangesRef(
    private val repository: PapersRepository
) : (List<Paper>, List<Paper>) -> Boolean {
    override fun invoke(p1: List<Paper>, p2: List<Paper>): Boolean = repository.comparePapers(p1, p2)
}
