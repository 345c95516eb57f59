/*
 * Loads an offer for a paper and exposes two streams: offerEvents for each fetch result, and
 * offerSelection, which is fed from offerEvents through OfferDetailsObserver. loadOffer runs
 * OfferFetchCallable as a Maybe with the scheduler transformer. A success goes to
 * OfferLoadedConsumer, an empty completion to OfferCompleteAction, and an error to Timber.
 */
package me.gardavia.screens.main

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import io.reactivex.Maybe
import io.reactivex.disposables.Disposable
import me.gardavia.core.PaperSource
import me.gardavia.prices.OfferManager
import me.gardavia.g.insurance.OfferWithAnalytics
import me.gardavia.g.insurance.OfferWithPaper
import me.gardavia.screens.common.RxTransformers
import timber.log.Timber

class OffersViewModel(
    internal val offersInteractor: OfferManager,
    private val rxSchedulerHolder: RxTransformers
) {
    internal val offerEvents = MutableLiveData<OfferWithPaper>()
    internal val offerSelection = MediatorLiveData<OfferWithAnalytics>()

    init {
        // MediatorLiveData forwards from offerEvents only while offerSelection has an active
        // observer.
        offerSelection.addSource(offerEvents, OfferDetailsObserver(this))
    }

    val loadedOffer: LiveData<OfferWithPaper>
        get() = offerEvents

    val selectedOffer: LiveData<OfferWithAnalytics>
        get() = offerSelection

    /**
     * The caller owns the returned Disposable; failures are only logged and leave offerEvents
     * unchanged.
     */
    fun loadOffer(paper: PaperSource): Disposable {
        return Maybe.fromCallable(OfferFetchCallable(this, paper))
            .compose(rxSchedulerHolder.getMaybeTransformer())
            .subscribe(
                OfferLoadedConsumer(this, paper),
                FunctionConsumer<Throwable>(Timber::e),
                OfferCompleteAction(this, paper)
            )
    }
}
