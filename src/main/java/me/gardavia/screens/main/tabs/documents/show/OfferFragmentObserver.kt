package me.gardavia.screens.main.tabs.documents.show

import androidx.lifecycle.Observer
import me.gardavia.ResourceIds
import me.gardavia.g.insurance.OfferFragment
import me.gardavia.g.insurance.OfferWithAnalytics

class OfferFragmentObserver<T>(private val activity: ShowDocumentActivity) : Observer<T> {

    /**
     * Null is ignored. A non-OfferWithAnalytics value throws. The offer replaces whatever the
     * offer container holds.
     */
    override fun onChanged(t: T?) {
        if (t != null) {
            val offer = t as OfferWithAnalytics
            activity.supportFragmentManager.beginTransaction()
                .replace(ResourceIds.offerContainer, OfferFragment.newInstance(offer.offer, offer.analyticsType))
                .commitAllowingStateLoss()
        }
    }

}
