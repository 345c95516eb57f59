package me.gardavia.g.share

import me.gardavia.core.sharing.PaperShareForm

/**
 * Stores the form in the view model before forwarding, so the callback can read it.
 */
internal class ForwardShareLambda(private val viewModel: ShareViewModel,
                                  private val callback: (PaperShareForm) -> Unit)
    : (PaperShareForm) -> Unit {
    override fun invoke(paperShareForm: PaperShareForm) {
        viewModel.setPaperShareForm(paperShareForm)
        callback.invoke(paperShareForm)
    }
}
