/*
 * Wraps PapersRepository.comparePapers as a two-list function value that returns its Boolean
 * result.
 */
package me.gardavia.papers.dao

import me.gardavia.domain.papers.Paper

internal class ComparePapersReference(val repository: PapersRepository) : (List<Paper>, List<Paper>) -> Boolean {
    override fun invoke(p1: List<Paper>, p2: List<Paper>): Boolean {
        return repository.comparePapers(p1, p2)
    }

}
