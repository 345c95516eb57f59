package me.gardavia.screens.common

import io.reactivex.Single
import io.reactivex.SingleTransformer

/**
 * [SingleTransformer] that tranforms upstream that encountered
 * on UI Scheduler to performed on IO-thread and encountered again on UI thread.
 */
class IoMainSingleTransformer<Upstream : Any, Downstream: Any>(
        private val schedulers: RxTransformers
): SingleTransformer<Upstream, Downstream> {

    /**
     * Work is subscribed on the IO scheduler and the result is delivered on main. The unchecked
     * cast requires Downstream to equal Upstream.
     */
    override fun apply(upstream: Single<Upstream>): Single<Downstream> =
            upstream
                    .subscribeOn(schedulers.ioScheduler)
                    .observeOn(schedulers.mainScheduler)
                    as Single<Downstream>
}
