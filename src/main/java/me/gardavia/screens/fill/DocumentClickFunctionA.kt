package me.gardavia.screens.fill

import me.gardavia.domain.PaperEntity

/**
 * Click handler for DocumentDelegate rows; it passes the entity to the view model unchanged.
 */
internal class DocumentClickFunctionA(private val viewModel: FillFromVkViewModel) : (PaperEntity) -> Unit {
    override fun invoke(it: PaperEntity) {
        viewModel.onDocumentClicked(it)
    }
}
