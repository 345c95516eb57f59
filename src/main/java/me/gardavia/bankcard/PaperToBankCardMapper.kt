/*
 * Turns one brand lookup result into a BankCard for the paper given at construction. It uses the
 * resolved brand or the owner's default one, applies that brand's design, and then takes the color
 * scheme, the expiry flag and the loyalty program link and name from the owner's collaborators,
 * the last two keyed by the brand's design hash.
 */
package me.gardavia.bankcard

import io.reactivex.functions.Function
import me.gardavia.currency.PaperWithBrand
import me.gardavia.domain.papers.Paper

class PaperToBankCardMapper(private val owner: CardInteractor,
                            private val paper: Paper, private val isNew: Boolean): Function<PaperWithBrand, BankCard> {

    override fun apply(paperWithBrand: PaperWithBrand): BankCard {
        val brand = paperWithBrand.brandWithDesign ?: owner.bankBrand
        // The brand design is applied before the card is built, whether it was resolved or is
        // the default.
        owner.loyaltyProgramsInteractor.applyBrandDesign(brand)
        // The card is built from the paper passed to the constructor, not from paperWithBrand's
        // paper, and isNew becomes isOldDataAvailable.
        return BankCard(
                uid = paper.uid,
                paper = paper,
                colorScheme = owner.createBrandState(brand),
                isOldDataAvailable = isNew,
                formWeight = 0L,
                isSelected = false,
                isExpired = owner.expireDateUseCase.isPaperExpiring(paper),
                bankBrand = brand,
                loyaltyProgramBackgroundUrl = owner.loyaltyProgramsInteractor.getProgramLink(brand.designHash),
                loyaltyProgramName = owner.loyaltyProgramsInteractor.findProgramName(brand.designHash)
        )
    }
}
