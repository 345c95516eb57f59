package me.gardavia.models.offers

/** An object that will store offer usage counter
 *
 * @param local - user data, for which not performed synchronization
 * @param synced - data synchronized with server
 * */
data class OfferUsageCounter(
        val campaignId: String,
        val local: UsageCounter = UsageCounter(),
        val synced: UsageCounter = UsageCounter()) {

    /**
     * Both counters are immutable, so an update means a copy with a new UsageCounter.
     */
    companion object {
    }
}
