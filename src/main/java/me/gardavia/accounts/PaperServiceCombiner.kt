package me.gardavia.accounts

import io.reactivex.functions.BiFunction
import me.gardavia.domain.papers.Paper

/**
 * Builds an Account from a paper and its matched services, using only the first service, or none
 * for an empty list. It sets the old-data flag from paper.hasProperties, checked against the old
 * fields the repository lists for that paper's kindId.
 */
internal class PaperServiceCombiner(private val repository: AccountRepository) :
    BiFunction<Paper, List<Service>, Account> {

    override fun apply(paper: Paper, service: List<Service>): Account {
        val oldDataProps = repository.oldDataRepository.getOldFields(paper.kindId)
        val hasOldData = paper.hasProperties(oldDataProps)
        return Account.fromPaper(paper, service.firstOrNull(), hasOldData)
    }
}
