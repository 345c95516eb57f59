/*
 * Makes a Completable subscribe on the io scheduler and deliver its result on the main scheduler,
 * both taken from the given RxTransformers.
 */
package me.gardavia.screens.common

import io.reactivex.Completable
import io.reactivex.CompletableTransformer

internal class SchedulersTransformer(private val schedulers: RxTransformers) : CompletableTransformer {

    override fun apply(upstream: Completable): Completable {
        return upstream.subscribeOn(schedulers.ioScheduler).observeOn(schedulers.mainScheduler)
    }
}
