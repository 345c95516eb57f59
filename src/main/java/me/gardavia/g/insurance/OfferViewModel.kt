/*
 * Holds one offer and turns user actions into events for the fragment, while counting displays and
 * closes through OfferManager. onInitialize reads the offer and analytics type from the bundle and
 * counts a display on the io scheduler. It must run before either click handler, since both read
 * offerData and analyticsType. Buying either sets insuranceType for insurance links or dispatches
 * a URL intent. Both buying and closing then track analytics, count a close and emit closeEvent.
 */
package me.gardavia.g.insurance

import android.os.Bundle
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import io.reactivex.Single
import me.gardavia.analytics.AnalyticsTracker
import me.gardavia.prices.OfferManager
import me.gardavia.models.offers.InsuranceOffer
import me.gardavia.models.offers.Offer
import me.gardavia.screens.common.StoreIntentFactory
import me.gardavia.screens.common.UiState
import me.gardavia.screens.common.base.BaseViewModel
import me.gardavia.screens.common.base.CompletionNotifier
import me.gardavia.screens.common.base.ErrorNotifier
import timber.log.Timber

class OfferViewModel(
    private val intentFactory: StoreIntentFactory,
    private val offersInteractor: OfferManager,
    private val analytics: AnalyticsTracker
) : BaseViewModel() {

    /**
     * Set only in onInitialize; the click handlers throw if they run before it.
     */
    private lateinit var analyticsType: String
    private val offerData = MutableLiveData<Offer>()
    val offer: LiveData<Offer> get() = offerData

    private val closeEventData = MutableLiveData<Unit>()
    val closeEvent: LiveData<Unit> get() = closeEventData

    private val insuranceTypeData = MutableLiveData<InsuranceType>()
    val insuranceType: LiveData<InsuranceType> get() = insuranceTypeData

    fun onCloseClicked() {
        recordUsageAndClose()
        // The close is counted and closeEvent emitted before this analytics event is tracked.
        analytics.tracker.trackCrossSaleOfferClose(offerData.value?.campaignId, analyticsType)
    }

    /**
     * Does nothing at all, not even analytics, when no offer has been set.
     */
    fun onBuyClicked() {
        offerData.value?.let {
            // Insurance offers are bought through the insurance SDK instead of opening the link
            if (it is InsuranceOffer) {
                // An insurance offer whose link matches neither string sets no type, so no SDK
                // flow starts, yet the open is still tracked and the close still counted.
                when (it.link) {
                    "vkarmaneapp://insurance/buy_osago" -> insuranceTypeData.value =
                        InsuranceType.OSAGO
                    "vkarmaneapp://insurance/buy_kasko" -> insuranceTypeData.value =
                        InsuranceType.KASKO
                }
            } else {
                dispatch(intentFactory.urlIntent(it.link))
            }
            analytics.tracker.trackCrossSaleOfferOpen(offerData.value?.campaignId, analyticsType)
            recordUsageAndClose()
        }
    }

    /**
     * closeEvent is emitted right away without waiting for the io-thread count, so the fade-out
     * runs alongside it, and a failing count is only logged through Timber.
     */
    private fun recordUsageAndClose() {
        setState(UiState.ofLoading(true))
        val op = Single.fromCallable {
            offersInteractor.countOfferClose(offerData.value!!.campaignId)
        }
            .subscribeOn(schedulers.io())
            .doOnEvent(ErrorNotifier(this, true))
            .doOnDispose(CompletionNotifier(this, true))
            .subscribe({}, { Timber.e(it) })
        addDisposable(op)
        closeEventData.value = Unit
    }

    override fun onInitialize(bundle: Bundle?) {
        runIfPresent(offerData) {
            // The !! throws if the bundle is null or lacks EXTRA_OFFER.
            offerData.value = bundle?.getParcelable<Offer>(EXTRA_OFFER)!!
            // A missing analytics type falls back to "other".
            analyticsType = bundle.getString(EXTRA_ANALYTICS_TYPE) ?: "other"
            setState(UiState.ofLoading(true))
            val op = Single.fromCallable {
                // The campaign's display count goes up when the offer is first shown; buying or
                // closing counts a close.
                offersInteractor.countOfferDisplay(offerData.value!!.campaignId)
            }
                .subscribeOn(schedulers.io())
                .doOnEvent(ErrorNotifier(this, true))
                .doOnDispose(CompletionNotifier(this, true))
                .subscribe({}, { Timber.e(it) })
            addDisposable(op)
        }
    }

    companion object {

        /**
         * OfferFragment.newInstance writes its arguments under these same keys.
         */
        internal const val EXTRA_OFFER = "extra_offer"
        internal const val EXTRA_ANALYTICS_TYPE = "extra_analytics_type"
    }
}
