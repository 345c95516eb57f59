/*
 * Applies a resolved BrandWithDesignHash to the card held in editableBankCard. It sets the brand,
 * a color scheme from cardsInteractor, and a loyalty program link and name looked up by the design
 * hash.
 */
package me.gardavia.screens.main.tabs.cards.cards.edit

import io.reactivex.functions.Consumer
import me.gardavia.currency.BrandWithDesignHash

internal class BankInfoConsumer(private val presenter: CardEditViewModel) : Consumer<BrandWithDesignHash> {

    override fun accept(bankInfo: BrandWithDesignHash) {
        presenter.editableBankCard.apply {
            val card = value
            card?.apply {
                bankBrand = bankInfo
                colorScheme = presenter.cardsInteractor.createBrandState(bankInfo)
                loyaltyProgramBackgroundUrl = presenter.loyaltyProgramsInteractor
                    .getProgramLink(bankInfo.designHash)
                loyaltyProgramName = presenter.loyaltyProgramsInteractor
                    .findProgramName(bankInfo.designHash)
            }
            // The card is changed in place and then written back, so the value setter runs once,
            // after all four fields are set. A null value is written back as null.
            value = card
        }
    }
}
