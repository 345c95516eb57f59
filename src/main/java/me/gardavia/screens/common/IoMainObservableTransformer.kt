package me.gardavia.screens.common

import io.reactivex.Observable
import io.reactivex.ObservableTransformer

/**
 * Transforms [Observable] that encountered on UI Scheduler to performed on IO-thread and encountered again on UI thread.
 */
class IoMainObservableTransformer<Upstream : Any, Downstream: Any>(
        private val schedulers: RxTransformers
): ObservableTransformer<Upstream, Downstream> {

    /**
     * Upstream work runs on the IO scheduler and emissions are observed on the main scheduler. The
     * cast holds only when Downstream equals Upstream.
     */
    override fun apply(upstream: Observable<Upstream>): Observable<Downstream> =
            upstream
                    .subscribeOn(schedulers.ioScheduler)
                    .observeOn(schedulers.mainScheduler)
                    as Observable<Downstream>
}
