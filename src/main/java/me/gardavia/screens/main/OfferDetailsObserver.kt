/*
 * Turns each offer event into an offer selection tagged with an analytics type derived from the
 * paper. Events with a null offer, such as those from empty fetches, are dropped.
 */
package me.gardavia.screens.main

import androidx.lifecycle.Observer
import me.gardavia.analytics.AnalyticsLabels
import me.gardavia.g.insurance.OfferWithAnalytics
import me.gardavia.g.insurance.OfferWithPaper

internal class OfferDetailsObserver(private val viewModel: OffersViewModel?) :
    Observer<OfferWithPaper> {
    override fun onChanged(u: OfferWithPaper?) {
        handleOfferState(u)
    }

    private fun handleOfferState(u: OfferWithPaper?) {
        val offer = u!!.offer ?: return
        // A null uid becomes an empty string before the analytics lookup.
        val analyticsType = AnalyticsLabels.docTypeOrOther(u.paper.uid.orEmpty())
        viewModel!!.offerSelection.value = OfferWithAnalytics(offer, analyticsType)
    }
}
