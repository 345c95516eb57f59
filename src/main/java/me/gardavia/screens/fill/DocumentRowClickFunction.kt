/*
 * Toggles a paper source's selection in the fill view model when its row is clicked.
 */
package me.gardavia.screens.fill

import me.gardavia.core.PaperSource

internal class DocumentRowClickFunction(private val viewModel: FillViewModel) : (PaperSource) -> Unit {
    override fun invoke(it: PaperSource) {
        viewModel.toggleSelection(it)
    }
}
