/*
 * Stores the received form on the view model as paperShareForm. It then passes the same form to
 * the wrapped callback.
 */
package me.gardavia.g.share

import me.gardavia.sharing.PaperShareData

internal class ForwardShareLambda(private val viewModel: ShareViewModel,
                                  private val callback: (PaperShareData) -> Unit)
    : (PaperShareData) -> Unit {
    override fun invoke(paperShareForm: PaperShareData) {
        viewModel.paperShareForm = paperShareForm
        callback.invoke(paperShareForm)
    }
}
