package me.gardavia.bankcard

import io.reactivex.functions.Function
import me.gardavia.currency.ColorScheme
import me.gardavia.currency.PaperWithBrand
import me.gardavia.domain.papers.Paper

/**
 * Builds a BankCard from a paper and its brand, storing the brand along the way.
 */
class PaperToBankCardMapper(private val owner: CardInteractor,
                            private val paper: Paper, private val isNew: Boolean): Function<PaperWithBrand, BankCard> {

    override fun apply(paperWithBrand: PaperWithBrand): BankCard {
        // With no brand found, the owner's default brand is used, so bankBrand is never null here.
        val brand = paperWithBrand.brand ?: owner.getDefaultBrand()
        val bankBrand = brand.bank

        owner.bankBrand.createBrandState(brand.paper)
                .let { ColorScheme.FACTORY.create(bankBrand, owner.getPrimaryBrandState(), it) }
                .let {
                    // The brand is stored before the card is built, whether it was resolved or is
                    // the default.
                    owner.bankBrand.storeBankBrand(brand)
                    val resultCard = BankCard(
                            uid = paper.uid,
                            paper = paper,
                            colorScheme = it,
                            isOldDataAvailable = isNew,
                            formWeight = 0L,
                            isSelected = false,
                            isExpired = owner.expireDateUseCase.isPaperExpiring(paper),
                            bankBrand = brand,
                            loyaltyProgramBackgroundUrl = owner.bankBrand.getBaseColor(brand.paper),
                            loyaltyProgramName = owner.bankBrand.getLogoFile(brand.paper)
                    )
                    return resultCard
                }
    }
}
