/*
 * Runs when the offer fetch completes empty and publishes an event with a null offer for that
 * paper.
 */
package me.gardavia.screens.main

import io.reactivex.functions.Action
import me.gardavia.core.PaperSource
import me.gardavia.g.insurance.OfferWithPaper

internal class OfferCompleteAction(
    private val viewModel: OffersViewModel,
    private val paper: PaperSource
) : Action {
    override fun run() {
        viewModel.offerEvents.value = OfferWithPaper(null, paper)
    }
}
