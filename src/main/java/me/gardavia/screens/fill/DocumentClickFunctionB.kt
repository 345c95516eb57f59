package me.gardavia.screens.fill

import me.gardavia.domain.PaperEntity

/**
 * Click handler given to CardsAdapter; it behaves the same as DocumentClickFunctionA.
 */
internal class DocumentClickFunctionB(private val viewModel: FillFromVkViewModel) : (PaperEntity) -> Unit {
    override fun invoke(it: PaperEntity) {
        viewModel.onDocumentClicked(it)
    }
}
