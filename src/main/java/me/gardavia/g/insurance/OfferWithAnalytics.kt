/*
 * Pairs an offer with the analytics type label that OfferFragment.newInstance also takes.
 */
package me.gardavia.g.insurance

import me.gardavia.models.offers.Offer

data class OfferWithAnalytics(val offer: Offer, val analyticsType: String)
