/*
 * Fetches one paper's offer through the view model's OfferManager. A null result makes
 * Maybe.fromCallable complete empty, and thrown exceptions go to the error consumer.
 */
package me.gardavia.screens.main

import me.gardavia.core.PaperSource
import me.gardavia.models.offers.Offer
import org.json.JSONException
import java.io.IOException
import java.util.concurrent.Callable

internal class OfferFetchCallable(
    private val viewModel: OffersViewModel,
    private val paper: PaperSource
) : Callable<Offer?> {
    @Throws(IOException::class, JSONException::class)
    override fun call(): Offer? {
        return viewModel.offersInteractor.selectOffer(paper)
    }
}
