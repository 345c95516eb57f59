package me.gardavia.g.share

import io.reactivex.functions.Consumer
import me.gardavia.helpers.DelayedStateUpdater

class ErrorConsumer(private val manager: ShareViewModel,
                    private val view: DelayedStateUpdater) : Consumer<Throwable> {

    /**
     * The error is not passed on. Only the progress indicator gets hidden.
     */
    override fun accept(error: Throwable?) {
        view.startTicking {
            manager._progressVisible.value = false
        }
    }
}
