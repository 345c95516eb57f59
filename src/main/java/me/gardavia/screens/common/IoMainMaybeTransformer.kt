package me.gardavia.screens.common

import io.reactivex.Maybe
import io.reactivex.MaybeTransformer

/**
 * Transforms [Maybe] that encountered on UI Scheduler to performed on IO-thread and encountered again on UI thread.
 */
class IoMainMaybeTransformer<Upstream : Any, Downstream: Any>(
        private val schedulers: RxTransformers
): MaybeTransformer<Upstream, Downstream> {

    /**
     * Subscribes on the IO scheduler and delivers the result on the main scheduler. The unchecked
     * cast requires Downstream to equal Upstream.
     */
    override fun apply(upstream: Maybe<Upstream>): Maybe<Downstream> =
            upstream
                    .subscribeOn(schedulers.ioScheduler)
                    .observeOn(schedulers.mainScheduler)
                    as Maybe<Downstream>
}
