package me.gardavia.screens.common

import e.b.b_2
import e.b.e_2

internal class SchedulersTransformer(private val schedulers: RxTransformers) : e_2 {

    override fun a(upstream: b_2): b_2 {
        // The IO scheduler is applied first, then the main scheduler.
        return upstream.b(schedulers.getIoScheduler()).a(schedulers.getMainScheduler())
    }
}
