/*
 * Builds a bank card's keywords from two groups: the card's own terms, and the values of its
 * paper's old fields for the card's kind. Each group is joined on its own, then the two are joined
 * again, so an empty group adds no extra space.
 */
package me.gardavia.papers.source.impl

import me.gardavia.currency.Currency
import me.gardavia.currency.LoyaltyProgramsRepository
import me.gardavia.currency.PaperBrandsRepository
import me.gardavia.bankcard.BankCard
import me.gardavia.di2.OldDataCache

class BankCardKeywordsExtractor(
    private val oldDataRepository: OldDataCache,
    private val loyaltyProgramsInteractor: LoyaltyProgramsRepository,
    financesInteractor: PaperBrandsRepository
) : BaseKeywordsExtractor<BankCard>() {

    /**
     * Filled once when the extractor is built, from both the regular and the additional
     * currencies, so later repository changes are not seen by this instance.
     */
    private val finances: List<Currency> = buildList {
        financesInteractor.loadCurrencies(false).let(this::addAll)
        financesInteractor.loadAdditionalCurrencies().let(this::addAll)
    }

    private fun BankCard.collectTerms(): List<String?> {
        return buildList {
            add(name)
            add(number)
            add(validThru)
            add(holderName)
            // Only currencies whose name is in the card's currencies add their name and title; a
            // null name or title becomes empty and the join drops it.
            finances.filter { currency ->
                currencies.contains(currency.name)
            }.forEach {
                add(it.name.orEmpty())
                add(it.title.orEmpty())
            }
            add(cvc)
            add(pin)
            bankBrand?.let { brandWithDesignHash ->
                add(loyaltyProgramsInteractor.findProgramName(brandWithDesignHash.designHash))
                add(brandWithDesignHash.getName())
                add(brandWithDesignHash.getBankName())
            }
        }
    }

    fun extract(entity: BankCard): String {
        return listOf(
            entity.collectTerms().notBlankJoinTo(),
            entity.paper.extractProperties(oldDataRepository.getOldFields(entity.paper.kindId))
                .notBlankJoinTo(FormValueSelector)
        ).notBlankJoinTo()
    }


}
