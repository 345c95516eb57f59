/*
 * Pairs a paper source with an offer that may be null.
 */
package me.gardavia.g.insurance

import me.gardavia.core.PaperSource
import me.gardavia.models.offers.Offer

data class OfferWithPaper(val offer: Offer?, val paper: PaperSource)
