package me.gardavia.g.share

import me.gardavia.core.sharing.PaperShareForm

/**
 * Publishes a new UI state built from the form for the fixed shareType.
 */
internal class ShareTypeFormLambda(private val viewModel: ShareViewModel,
                                   private val shareType: ShareViewModel.ShareType)
    : (PaperShareForm) -> Unit {
    override fun invoke(paperShareForm: PaperShareForm) {

        viewModel.uiState.b(ShareViewModel.ShareUiState.create(shareType, viewModel.resourceManager, paperShareForm))
    }

}
