/*
 * Publishes a fetched offer with its paper as the next offer event, which OfferDetailsObserver
 * turns into a selection.
 */
package me.gardavia.screens.main

import io.reactivex.functions.Consumer
import me.gardavia.core.PaperSource
import me.gardavia.g.insurance.OfferWithPaper
import me.gardavia.models.offers.Offer

internal class OfferLoadedConsumer(
    private val viewModel: OffersViewModel,
    private val paper: PaperSource
) : Consumer<Offer?> {
    override fun accept(offer: Offer?) {
        viewModel.offerEvents.value = OfferWithPaper(offer, paper)
    }
}
