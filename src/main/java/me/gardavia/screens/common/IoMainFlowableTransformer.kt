package me.gardavia.screens.common

import io.reactivex.Flowable
import io.reactivex.FlowableTransformer

/**
 * Transforms [Flowable] that encountered on UI Scheduler to performed on IO-thread and encountered again on UI thread.
 */
class IoMainFlowableTransformer<Upstream : Any, Downstream: Any>(
        private val schedulers: RxTransformers
): FlowableTransformer<Upstream, Downstream> {

    /**
     * Subscription work runs on the IO scheduler and items arrive on the main scheduler. The cast
     * is unchecked, so Downstream must match Upstream.
     */
    override fun apply(upstream: Flowable<Upstream>): Flowable<Downstream> =
            upstream
                    .subscribeOn(schedulers.ioScheduler)
                    .observeOn(schedulers.mainScheduler)
                    as Flowable<Downstream>
}
