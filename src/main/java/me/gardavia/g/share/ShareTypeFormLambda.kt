/*
 * Builds a ShareUiState from the received form and the fixed share type and posts it to the view
 * model's UI state; nothing is shared here.
 */
package me.gardavia.g.share

import me.gardavia.sharing.PaperShareData

internal class ShareTypeFormLambda(private val viewModel: ShareViewModel,
                                   private val shareType: ShareViewModel.ShareType)
    : (PaperShareData) -> Unit {
    override fun invoke(paperShareForm: PaperShareData) {

        viewModel._uiState.postValue(ShareViewModel.ShareUiState.create(shareType, viewModel.resourceManager, paperShareForm))
    }

}
