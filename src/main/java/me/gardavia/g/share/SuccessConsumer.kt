/*
 * Rx success handler that schedules hiding the view model's progress indicator through the delayed
 * updater and hands the share data to a callback.
 */
package me.gardavia.g.share

import io.reactivex.functions.Consumer
import me.gardavia.helpers.DelayedStateUpdater
import me.gardavia.sharing.PaperShareData

class SuccessConsumer(private val viewModel: ShareViewModel, private val progressUpdater: DelayedStateUpdater,
                      private val onSuccess: (PaperShareData) -> Unit) : Consumer<PaperShareData> {

    override fun accept(shareData: PaperShareData?) {
        progressUpdater.startTicking {
            viewModel._progressVisible.value = false
        }
        // The callback runs right away, without waiting for the delayed hide, and a null value
        // throws a NullPointerException here.
        onSuccess(shareData!!)
    }
}
