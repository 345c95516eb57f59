/*
 * Passes each offer-with-paper to onDocumentLoaded, with its paper cast to Document and the
 * offer's campaign id, or null when there is no offer.
 */
package me.gardavia.screens.main.tabs.documents.show

import androidx.lifecycle.Observer
import me.gardavia.documents.Document
import me.gardavia.g.insurance.OfferWithPaper

internal class DocumentObserver(private val viewModel: ShowDocumentViewModel) : Observer<OfferWithPaper> {
    override fun onChanged(offerWithPaper: OfferWithPaper?) = viewModel.onDocumentLoaded(offerWithPaper!!.paper as Document, offerWithPaper.offer?.campaignId)
}
