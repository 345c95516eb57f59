package me.gardavia.g.share

import io.reactivex.functions.Consumer
import me.gardavia.helpers.DelayedStateUpdater
import me.gardavia.sharing.PaperShareData

class SuccessConsumer(private val manager: ShareViewModel, private val view: DelayedStateUpdater,
                      private val onSuccess: (PaperShareData) -> Unit) : Consumer<PaperShareData> {

    /**
     * Hiding progress is scheduled through the delayed updater before onSuccess runs. A null
     * result throws.
     */
    override fun accept(shareData: PaperShareData?) {
        view.startTicking {
            manager._progressVisible.value = false
        }
        onSuccess(shareData!!)
    }
}
