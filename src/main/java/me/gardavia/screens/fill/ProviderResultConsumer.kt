package me.gardavia.screens.fill

import io.reactivex.functions.Consumer
import me.gardavia.domain.provider.AutofillAccountsData

internal class ProviderResultConsumer(
    private val viewModel: FillViewModel
) : Consumer<AutofillAccountsData> {

    /**
     * Routes an autofill accounts result: an empty result posts its empty state to
     * documentRequest, and otherwise its data goes to displayedDocuments.
     */
    override fun accept(result: AutofillAccountsData) {
        if (result.isEmpty) {
            viewModel.documentRequest.value = result.emptyState
        } else
            viewModel.displayedDocuments.value = result.data
    }
}
