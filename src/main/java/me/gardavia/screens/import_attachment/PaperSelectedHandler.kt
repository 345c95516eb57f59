package me.gardavia.screens.import_attachment

import me.gardavia.domain.PaperEntity

/**
 * Note clicks share onDocumentSelected with documents; only the handler differs.
 */
internal class PaperSelectedHandler(private val viewModel: ChooseDocumentViewModel) : (PaperEntity) -> Unit {
    override fun invoke(paper: PaperEntity) {
        viewModel.onDocumentSelected(paper)
    }
}
