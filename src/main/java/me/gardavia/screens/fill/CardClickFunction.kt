package me.gardavia.screens.fill

import me.gardavia.core.PaperSource

/**
 * Click handler given to CardsAdapter; it behaves the same as DocumentRowClickFunction.
 */
internal class CardClickFunction(private val viewModel: FillViewModel) : (PaperSource) -> Unit {
    override fun invoke(it: PaperSource) {
        viewModel.toggleSelection(it)
    }
}
