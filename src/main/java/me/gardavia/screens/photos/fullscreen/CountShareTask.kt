package me.gardavia.screens.photos.fullscreen

import java.util.concurrent.Callable
import me.gardavia.widget.CounterKind

/**
 * Counts a share of the scan's paper for the widget (a chosen share target); runs on the caller's
 * thread.
 */
internal class CountShareTask(private val paperUid: String,
                             private val owner: FullscreenImageViewModel) : Callable<Unit> {
    override fun call() {
        owner.widgetInteractor.incrementCounter(owner.papersModel.getPaper(paperUid), CounterKind.Share)
    }
}
