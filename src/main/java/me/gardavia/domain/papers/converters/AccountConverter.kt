/*
 * Builds an Account from a paper, flagging whether it holds the old fields listed for its kind and
 * attaching the first service found for its uid.
 */
package me.gardavia.domain.papers.converters

import me.gardavia.accounts.Account
import me.gardavia.di2.OldDataCache
import me.gardavia.repository.local.db.services.ServiceRepository
import me.gardavia.domain.papers.Paper

class AccountConverter(
    private val serviceModel: ServiceRepository,
    private val oldDataRepository: OldDataCache
) : PaperSourceConverter<Account> {

    override fun convert(paper: Paper): Account {
        val hasOldData = paper.hasProperties(oldDataRepository.getOldFields(paper.kindId))
        // This blocks the calling thread until the lookup emits; an empty service list gives
        // Account.fromPaper a null service.
        val services = serviceModel.observeServices(paper.uid).blockingGet()
        return Account.fromPaper(paper, services.firstOrNull(), hasOldData)
    }

    override fun convertAll(papers: List<Paper>): List<Account> = papers.map { convert(it) }

}
