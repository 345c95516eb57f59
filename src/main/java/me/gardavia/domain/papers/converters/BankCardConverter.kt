/*
 * Builds BankCard objects from papers, pairing each one with its stored brand and design when one
 * exists. convert looks up that pairing by uid and falls back to a PaperWithBrand with no brand.
 * convertAllWithBrands skips the lookup for callers that already hold the pairs. Both paths end in
 * buildCard, which derives the colour scheme, loyalty program data, form weight and expiry flag.
 */
package me.gardavia.domain.papers.converters

import me.gardavia.bankcard.BankCard
import me.gardavia.currency.ColorScheme
import me.gardavia.currency.LoyaltyProgramsRepository
import me.gardavia.currency.PaperWithBrand
import me.gardavia.model.ConfigFacade
import me.gardavia.injection.cache.ExtractExpireDateUseCase
import me.gardavia.di.modules.ResourceManager
import me.gardavia.papers.sync.PaperRepository
import me.gardavia.domain.papers.Paper

class BankCardConverter(
    private val configInteractor: ConfigFacade,
    private val brandsModel: PaperRepository,
    private val resourceManager: ResourceManager,
    private val extractExpireDateUseCase: ExtractExpireDateUseCase,
    private val loyaltyProgramsInteractor: LoyaltyProgramsRepository
) : PaperSourceConverter<BankCard> {

    override fun convert(paper: Paper): BankCard {
        // This blocks until the repository answers; a null result means no brand is stored, so the
        // paper is wrapped with a null brand instead.
        return brandsModel.getPaperByUid(paper.uid).blockingGet()
            .let {
                buildCard(it ?: PaperWithBrand(paper, null))
            }
    }

    override fun convertAll(papers: List<Paper>): List<BankCard> {
        return papers.map { convert(it) }
    }

    private fun buildCard(source: PaperWithBrand): BankCard {
        val paper = source.paper
        val brand = source.brandWithDesign
        val bankBrand = brand?.brand
        val designHash = brand?.designHash
        // Design is applied only when a brand exists; without one, designHash stays null but is
        // still passed to the program lookups below.
        if (brand != null) {
            loyaltyProgramsInteractor.applyBrandDesign(brand)
        }
        val programTitle = loyaltyProgramsInteractor.getProgramTitle(designHash)
        val colorScheme = ColorScheme.fromBankBrand(bankBrand, resourceManager, programTitle)
        // getValue throws if the paper's kindId is not among the configured kinds.
        val form = configInteractor.kindsById.getValue(paper.kindId)
        return BankCard(
            paper.uid, paper, colorScheme, brand,
            formWeight = form.weight,
            isExpired = extractExpireDateUseCase.isPaperExpiring(paper),
            loyaltyProgramBackgroundUrl = loyaltyProgramsInteractor.getProgramLink(designHash),
            loyaltyProgramName = loyaltyProgramsInteractor.findProgramName(designHash)
        )
    }

    fun convertAllWithBrands(source: List<PaperWithBrand>): List<BankCard> {
        return source.map { buildCard(it) }
    }
}
