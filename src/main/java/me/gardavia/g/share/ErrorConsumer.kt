/*
 * Rx error handler that ignores the throwable and asks the delayed updater to hide the view
 * model's progress indicator.
 */
package me.gardavia.g.share

import io.reactivex.functions.Consumer
import me.gardavia.helpers.DelayedStateUpdater

class ErrorConsumer(private val viewModel: ShareViewModel,
                    private val progressUpdater: DelayedStateUpdater) : Consumer<Throwable> {

    override fun accept(error: Throwable?) {
        progressUpdater.startTicking {
            viewModel._progressVisible.value = false
        }
    }
}
