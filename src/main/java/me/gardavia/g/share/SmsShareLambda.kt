/*
 * Reports the form as a text share with subject sms, shares it by SMS, then posts the dismiss
 * event.
 */
package me.gardavia.g.share

import me.gardavia.sharing.PaperShareData

internal class SmsShareLambda( private val viewModel: ShareViewModel) : (PaperShareData) -> Unit {

    override fun invoke(shareForm: PaperShareData) {
        viewModel.sendShare(shareForm, "text", "sms")
        viewModel.sharing.shareViaSms(shareForm)
        viewModel._dismissEvent.postValue(Unit)
    }

}
