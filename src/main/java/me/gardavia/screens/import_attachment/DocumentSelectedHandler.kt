package me.gardavia.screens.import_attachment

import me.gardavia.domain.PaperEntity

/**
 * Turns a document click from the list delegate into onDocumentSelected.
 */
internal class DocumentSelectedHandler(private val viewModel: ChooseDocumentViewModel) : (PaperEntity) -> Unit {
    override fun invoke(paper: PaperEntity) {
        viewModel.onDocumentSelected(paper)
    }
}
