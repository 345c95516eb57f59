package me.gardavia.g.share

import me.gardavia.core.sharing.PaperShareForm

/**
 * Reports the share, sends it by SMS, then asks the dialog to close.
 */
internal class TextShareLambda( private val viewModel: ShareViewModel) : (PaperShareForm) -> Unit {

    override fun invoke(shareForm: PaperShareForm) {
        viewModel.sendShareFor(shareForm, "text", "sms")
        viewModel.sharing.shareBySms(shareForm)
        viewModel.dismissEvent.b(Unit)
    }

}
